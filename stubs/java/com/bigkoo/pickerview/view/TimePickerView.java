/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which no registry
 * serves. show() opens the platform date dialog (within the range) and, when the type asks for
 * hours or minutes, the 24-hour time dialog after it; the chosen moment goes to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.start = start;
        this.end = end;
    }

    public void show() {
        final Calendar chosen = Calendar.getInstance();
        chosen.set(Calendar.SECOND, 0);
        chosen.set(Calendar.MILLISECOND, 0);
        DatePickerDialog date = new DatePickerDialog(context, (view, year, month, day) -> {
            chosen.set(year, month, day);
            if (type.length > 4 && (type[3] || type[4])) {
                new TimePickerDialog(context, (v, hour, minute) -> {
                    chosen.set(Calendar.HOUR_OF_DAY, hour);
                    chosen.set(Calendar.MINUTE, minute);
                    listener.onTimeSelect(chosen.getTime(), v);
                }, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), true).show();
            } else {
                listener.onTimeSelect(chosen.getTime(), view);
            }
        }, chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        if (start != null) date.getDatePicker().setMinDate(start.getTimeInMillis());
        if (end != null) date.getDatePicker().setMaxDate(end.getTimeInMillis());
        date.show();
    }
}
