/*
 * Tracks a user session with start, end, screen records, a user id, elapsed time, and remote
 * requests reporting to a callback.
 */
package com.obmebex.gdx.service;

public interface SessionTracker {
    long getElapsedTime();

    void startSession(String username);

    void requestRemote(String url, String params, String body, String extra, SessionCallback callback);

    interface SessionCallback {
        void onSuccess();

        void onFailure();
    }

    String getUserId();

    void setUserId(String user);

    void endSession();

    void recordScreen(String screenName);
}
