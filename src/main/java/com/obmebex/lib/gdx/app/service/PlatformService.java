/*
 * Writes every event, timed or with parameters, as one Android log line.
 */
package com.obmebex.lib.gdx.app.service;

import android.util.Log;

import com.obmebex.gdx.service.EventLogger;

import java.util.Map;

/**
 * 事件统计：记入系统日志
 */
public class PlatformService implements EventLogger {

    static final String TAG = "PlatformService";

    @Override
    public void logEvent(String tag) {
        Log.i(TAG, "event: " + tag);
    }

    @Override
    public void logTimedEvent(String tag, String category, String activity, long elapsedTime) {
        // E.g. "event: a, b, c, 120ms".
        Log.i(TAG, "event: " + tag + ", " + category + ", " + activity + ", " + elapsedTime + "ms");
    }

    @Override
    public void logEventWithParams(String tag, Map<String, String> params) {
        Log.i(TAG, "event: " + tag + ", " + params);
    }
}
