/* Stand-in for NCalendar's MonthCalendar (com.necer), which no registry serves. */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/** A calendar that shows one month at a time. */
public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
