/* Stand-in for the CalendarUtil of NCalendar (com.necer), which no registry serves. */
package com.necer.utils;

import org.joda.time.LocalDate;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    /** Whether the day of the epoch-millisecond time lies from today up to the end of the next
     *  two weeks (today + 13 days). */
    public static boolean isSecondWeekCompareLong(long time) {
        LocalDate day = new LocalDate(time);
        LocalDate today = LocalDate.now();
        return !day.isBefore(today) && day.isBefore(today.plusDays(14));
    }
}
