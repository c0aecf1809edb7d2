/*
 * Sends each page report to the Android log under one tag.
 */
package com.obmebex.lib.gdx.app.service;

import android.util.Log;

import com.obmebex.gdx.service.Reporter;

/**
 * 页面报告：记入系统日志
 */
public class LocaleService implements Reporter {

    static final String TAG = "LocaleService";

    @Override
    public void report(String msg) {
        Log.i(TAG, "report: " + msg);
    }
}
