/*
 * Implements the session tracker with on-device results: free storage instead of elapsed time,
 * toasts for session messages, and log lines for the remaining calls.
 */
package com.obmebex.lib.gdx.app.service;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.obmebex.gdx.service.SessionTracker;
import com.obmebex.lib.tracker.ActivityTracker;

import lib.rmad.app.RmadContext;
import lib.rmad.io.file.FileUtil;

/**
 * 存储空间和提示消息：getElapsedTime返回可用存储空间(字节)，startSession显示提示消息
 */
public class AnalyticsService implements SessionTracker {

    static final String TAG = "AnalyticsService";

    private String userId;

    /**
     * Set when the instance is built, so endSession measures from construction, not from
     * startSession.
     */
    private long sessionStart = SystemClock.elapsedRealtime();

    @Override
    public long getElapsedTime() {
        // Free bytes in the app's files directory.
        return FileUtil.getAvailableSpace(RmadContext.getApplication().getFilesDir().getPath());
    }

    @Override
    public void startSession(final String message) {
        Log.i(TAG, "message: " + message);
        // With no foreground activity the message is only logged.
        final Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity != null) {
            // Toasts must be shown on the UI thread, so the call may come from the game thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void requestRemote(String url, String params, String body, String extra, SessionCallback callback) {
        Log.i(TAG, "remote request: " + url);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String user) {
        this.userId = user;
    }

    @Override
    public void endSession() {
        // Built at 5000 ms and ended at 65000 ms, this logs "session: 60000ms".
        Log.i(TAG, "session: " + (SystemClock.elapsedRealtime() - sessionStart) + "ms");
    }

    @Override
    public void recordScreen(String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }
}
