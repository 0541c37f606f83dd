/* Stand-in for NCalendar (com.necer), which no registry serves: how a calendar checks dates. */
package com.necer.enumeration;

public enum CheckModel {
    /** One date at a time; a second tap on it unchecks it. */
    SINGLE_DEFAULT_UNCHECKED,
    /** Any number of dates (or up to setMultipleCount's limit). */
    MULTIPLE
}
