/*
 * Stand-in for Umeng's push SDK (com.umeng.message, not served by any registry): a push service is
 * outside this app, so the agent only records that the app started.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Only logs, unlike Umeng's, which reports the launch.
     */
    public void onAppStart() {
        Log.i("PushAgent", "app start");
    }
}
