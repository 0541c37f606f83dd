/* Stand-in for NCalendar (com.necer), which no registry serves. */
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

import java.util.List;

/** Called in CheckModel.MULTIPLE when the page or the checked dates change. */
public interface OnCalendarMultipleChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerCheckedList,
                          List<LocalDate> totalCheckedDateList, DateChangeBehavior dateChangeBehavior);
}
