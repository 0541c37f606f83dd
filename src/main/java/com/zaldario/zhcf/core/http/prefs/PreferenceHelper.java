package com.zaldario.zhcf.core.http.prefs;

/**
 * Preferences kept on the device.
 */
public interface PreferenceHelper {

    void setWelComeState(Boolean welComeState);

    boolean getWelComeState();
}
