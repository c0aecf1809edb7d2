/*
 * Logs tagged events: plain, timed with a category and activity, or with string key-value
 * parameters.
 */
package com.obmebex.gdx.service;

import java.util.Map;

public interface EventLogger {
    void logEvent(String tag);

    void logTimedEvent(String tag, String category, String activity, long elapsedTime);

    void logEventWithParams(String tag, Map<String, String> params);
}
