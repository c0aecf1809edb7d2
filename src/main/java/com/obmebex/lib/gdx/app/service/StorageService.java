/*
 * Implements the recorder with network state: isRecording reports RmadContext's connection state
 * and toggle shows a no-network toast on the UI thread.
 */
package com.obmebex.lib.gdx.app.service;

import android.app.Activity;
import android.widget.Toast;

import com.obmebex.gdx.service.Recorder;
import com.obmebex.lib.gdx.app.LocaleStrings;
import com.obmebex.lib.tracker.ActivityTracker;

import lib.rmad.app.RmadContext;

/**
 * 网络状态：isRecording返回是否已连接网络，toggle提示无网络连接
 */
public class StorageService implements Recorder {

    @Override
    public boolean isRecording() {
        return RmadContext.isConnected();
    }

    @Override
    public void toggle() {
        final Activity activity = ActivityTracker.getInstance().getActivity();
        // Without a foreground activity the toast is skipped.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, LocaleStrings.getInstance().getText(LocaleStrings.MSG_NO_NETWORK),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
