/*
 * Implements a key-value store on Android: the name is the app's package name, setting a name
 * opens that package's store page, and integers live in a private preferences file.
 */
package com.obmebex.lib.gdx.app.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.obmebex.gdx.service.KeyValueStore;
import com.obmebex.lib.tracker.ActivityTracker;

import lib.rmad.app.RmadContext;

/**
 * 应用市场和计数：getName返回本应用的包名，setName打开应用市场中指定包名的页面，计数保存在SharedPreferences
 */
public class PaymentService implements KeyValueStore {

    static final String PREFS_NAME = "counters";

    @Override
    public String getName() {
        return RmadContext.getApplication().getPackageName();
    }

    @Override
    public void setName(String packageName) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity != null) {
            // Needs a foreground activity; without one nothing opens.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
    }

    @Override
    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk later.
        getPreferences().edit().putInt(key, value).apply();
    }

    @Override
    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    @Override
    public void putIntIfAbsent(String key, int value) {
        if (!getPreferences().contains(key)) {
            putInt(key, value);
        }
    }

    @Override
    public void increment(String key, int steps) {
        // A missing key counts as 0, so increment("x", 3) on an empty store stores 3.
        putInt(key, getPreferences().getInt(key, 0) + steps);
    }

    private SharedPreferences getPreferences() {
        // Looked up again on every call; the same file backs all methods.
        return RmadContext.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
