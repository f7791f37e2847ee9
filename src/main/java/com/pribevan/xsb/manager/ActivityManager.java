/*
 * Keeps a process-wide list of open activities, plus the one last marked current, in a single
 * instance created when the class loads. Callers add and remove entries themselves. Removing the
 * current screen also clears it, so getCurrentActivity never returns a removed activity. The
 * finish methods call Activity.finish and then drop the entries from the list.
 */
package com.pribevan.xsb.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈：记录打开的界面与当前界面
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;
    private ActivityLifecycleListener activityListener;

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void finishActivity(Activity activity) {
        activity.finish();
        removeActivity(activity);
    }

    /**
     * Finishes every open screen of the class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the list while the loop runs;
        // the class must match exactly, so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                finishActivity(activity);
            }
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * The last resumed screen, or null once it is gone.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The screen that handles permission requests.
     */
    public void setActivityListener(ActivityLifecycleListener listener) {
        activityListener = listener;
    }

    /**
     * True while at least one activity has been added and not yet removed.
     */
    public boolean isAppRunning() {
        return !activities.isEmpty();
    }

    /**
     * Finishes every open screen.
     */
    public void exitApp(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
