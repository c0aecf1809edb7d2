/*
 * Base game activity that, once the libGDX application is created, records the application and an
 * internal-storage persistent store in RmadContext for code running later.
 */
package com.obmebex.lib.gdx.app.base.activity;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

import lib.rmad.app.RmadContext;
import lib.rmad.io.InternalStorage;

/**
 * 所有游戏Activity的基类，负责登记应用上下文
 */
public class BaseActivity extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, so the registrations below follow the application's own
        // setup.
        super.onCreate(savedInstanceState);
        RmadContext.setApplication(getApplication());
        RmadContext.setPersistentStorage(new InternalStorage(getApplication()));
    }
}
