/*
 * Stores the welcome flag in the private SharedPreferences file app_prefs. The file is opened
 * through CommonUtils' application context on each read and write, so CommonUtils.init must have
 * run first.
 */
package com.zaldario.zhcf.core.http.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldario.zhcf.utils.CommonUtils;

import javax.inject.Inject;

public class PreferenceHelperImpl implements PreferenceHelper {

    private static final String PREFS_NAME = "app_prefs";
    private static final String KEY_WELCOME = "welcome";

    @Inject
    public PreferenceHelperImpl() {
    }

    private SharedPreferences prefs() {
        return CommonUtils.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void setWelComeState(Boolean welComeState) {
        // welComeState must not be null, because putBoolean takes a primitive. apply() writes to
        // disk in the background, but the new value is readable at once.
        prefs().edit().putBoolean(KEY_WELCOME, welComeState).apply();
    }

    @Override
    public boolean getWelComeState() {
        // Reads false until setWelComeState has stored a value.
        return prefs().getBoolean(KEY_WELCOME, false);
    }
}
