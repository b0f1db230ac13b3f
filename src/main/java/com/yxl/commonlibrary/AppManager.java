/*
 * One static instance holds the open activities in the order they were added, and
 * finishAllActivity finishes each that is not already finishing and then empties the list.
 */
package com.yxl.commonlibrary;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities now open; BaseApplication adds each one on create and removes it on destroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates a copy, so a removeActivity call made while finishing cannot change the list
        // under the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
