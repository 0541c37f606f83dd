/*
 * Keeps one process-wide list of open activities. BaseActivity adds itself in onCreate and removes
 * itself in onDestroy, and clearActivity finishes whatever is left.
 */
package com.zaldario.zhcf.component;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 记录打开的 Activity，便于一次全部关闭
 */
public class ActivityCollector {

    private static final ActivityCollector INSTANCE = new ActivityCollector();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity that is still open.
     */
    public void clearActivity() {
        // A copy is walked so that removeActivity, reached through onDestroy, cannot change the
        // list being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once, so later removeActivity calls for these activities find nothing to
        // remove.
        activities.clear();
    }
}
