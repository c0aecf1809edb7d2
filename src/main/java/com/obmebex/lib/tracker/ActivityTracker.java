/*
 * Lazily created singleton holding the last registered activity, which the services use to open
 * screens and show toasts.
 */
package com.obmebex.lib.tracker;

import android.app.Activity;

/**
 * 记录当前处于前台的Activity
 */
public class ActivityTracker {

    private static ActivityTracker instance;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    private Activity activity;

    public void register(Activity activity) {
        this.activity = activity;
    }

    public void unregister(Activity activity) {
        // Only the activity still held is cleared, so if B registered after A, A unregistering
        // leaves B in place.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public Activity getActivity() {
        return activity;
    }
}
