/*
 * Stand-in for YCStatusBar's StatusBarUtils (cn.ycbjie.ycstatusbarlib), which no registry serves:
 * only the member the app calls, dark status bar icons on a light bar.
 */
package cn.ycbjie.ycstatusbarlib.utils;

import android.app.Activity;
import android.view.View;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Switches the status bar to dark icons (light mode). */
    public static void StatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
