/*
 * Implements the file loader by writing each load call to the Android log, with the file's path
 * when one is given.
 */
package com.obmebex.lib.gdx.app.service;

import android.util.Log;

import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.service.FileLoader;

/**
 * 文件加载：记入系统日志
 */
public class SoundService implements FileLoader {

    static final String TAG = "SoundService";

    @Override
    public void load() {
        Log.i(TAG, "load");
    }

    @Override
    public void load(FileHandle file) {
        Log.i(TAG, "load: " + file.path());
    }
}
