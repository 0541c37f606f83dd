/* Stand-in for NCalendar (com.necer), which no registry serves: what caused a calendar callback. */
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE
}
