/*
 * Collects activities in a static list so that finishActivity can finish every one of them at once
 * and then empty the list; entries stay referenced until that call.
 */
package com.daldevex.ztx.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class CacheActivity {

    public static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void finishActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
