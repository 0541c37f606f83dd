/* Stand-in for NCalendar (com.necer), which no registry serves: what a full multiple calendar does. */
package com.necer.enumeration;

public enum MultipleCountModel {
    /** A new date drops the earliest checked one. */
    FULL_REMOVE_FIRST
}
