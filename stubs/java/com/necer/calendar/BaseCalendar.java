/*
 * Stand-in for NCalendar's BaseCalendar (com.necer), which no registry serves: a month grid of
 * day cells (Sunday first) that pages back and forth, keeps the checked dates (one, or several as
 * set) and calls the listeners. Only the members the app calls.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.enumeration.MultipleCountModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends GridView and pages by redrawing one month, with weeks always starting on Sunday;
 * NCalendar's BaseCalendar is a ViewPager of month pages, and its first day of the week can be
 * set.
 */
public abstract class BaseCalendar extends GridView {
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private final List<LocalDate> checked = new ArrayList<>();
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_UNCHECKED;
    private int multipleCount = Integer.MAX_VALUE;
    private OnCalendarChangedListener changedListener;
    private OnCalendarMultipleChangedListener multipleListener;
    private final DayAdapter adapter = new DayAdapter();

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> onClickDate(adapter.getItem(position)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All six rows, also inside a scrolling parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
    }

    /** Switches to CheckModel.MULTIPLE with at most count dates checked. */
    public void setMultipleCount(int count, MultipleCountModel model) {
        checkModel = CheckModel.MULTIPLE;
        multipleCount = count;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        changedListener = listener;
        callBack(DateChangeBehavior.INITIALIZE, null);
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        multipleListener = listener;
        callBack(DateChangeBehavior.INITIALIZE, null);
    }

    /** The adapter of the shown month's day cells. */
    public BaseAdapter getCalendarAdapter() {
        return adapter;
    }

    /** Replaces the checked dates ("yyyy-MM-dd" each); calls no listener. */
    public void setCheckedDates(List<String> dates) {
        checked.clear();
        for (String d : dates) checked.add(LocalDate.parse(d));
        adapter.notifyDataSetChanged();
    }

    public List<LocalDate> getTotalCheckedDateList() {
        return new ArrayList<>(checked);
    }

    public void toLastPager() {
        month = month.minusMonths(1);
        adapter.notifyDataSetChanged();
        callBack(DateChangeBehavior.PAGE, null);
    }

    public void toNextPager() {
        month = month.plusMonths(1);
        adapter.notifyDataSetChanged();
        callBack(DateChangeBehavior.PAGE, null);
    }

    private void onClickDate(LocalDate date) {
        if (checked.remove(date)) {
            // a second tap unchecks
        } else if (checkModel == CheckModel.MULTIPLE) {
            // Whatever MultipleCountModel was passed to setMultipleCount, a full calendar drops
            // the first date in its list; NCalendar's FULL_CLEAR model clears all checked dates
            // instead.
            if (checked.size() >= multipleCount) checked.remove(0);
            checked.add(date);
        } else {
            checked.clear();
            checked.add(date);
        }
        adapter.notifyDataSetChanged();
        callBack(DateChangeBehavior.CLICK, date);
    }

    private void callBack(DateChangeBehavior behavior, LocalDate date) {
        int year = month.getYear();
        int monthOfYear = month.getMonthOfYear();
        if (checkModel == CheckModel.MULTIPLE) {
            if (multipleListener == null) return;
            List<LocalDate> page = new ArrayList<>();
            for (LocalDate d : checked) {
                if (d.getYear() == year && d.getMonthOfYear() == monthOfYear) page.add(d);
            }
            multipleListener.onCalendarChange(this, year, monthOfYear, page, getTotalCheckedDateList(), behavior);
        } else if (changedListener != null) {
            changedListener.onCalendarChange(this, year, monthOfYear,
                    date != null ? date : checked.isEmpty() ? null : checked.get(0), behavior);
        }
    }

    /** 42 cells from the Sunday on or before the 1st; days outside the month are blank. */
    private final class DayAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 42;
        }

        @Override
        public LocalDate getItem(int position) {
            return month.minusDays(month.getDayOfWeek() % 7).plusDays(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItem(position).getMonthOfYear() == month.getMonthOfYear();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setMinHeight((int) (40 * parent.getResources().getDisplayMetrics().density));
            LocalDate day = getItem(position);
            boolean inMonth = isEnabled(position);
            boolean isChecked = checked.contains(day);
            cell.setText(inMonth ? String.valueOf(day.getDayOfMonth()) : "");
            cell.setTypeface(null, day.equals(LocalDate.now()) ? Typeface.BOLD : Typeface.NORMAL);
            cell.setTextColor(isChecked ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
            cell.setBackgroundColor(inMonth && isChecked ? Color.rgb(0x1F, 0x6F, 0xE5) : Color.TRANSPARENT);
            return cell;
        }
    }
}
