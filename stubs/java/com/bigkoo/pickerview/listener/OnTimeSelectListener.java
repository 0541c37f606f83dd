/*
 * Stand-in for the callback of Android-PickerView (com.bigkoo.pickerview), which no registry
 * serves. Only the member this app uses.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
