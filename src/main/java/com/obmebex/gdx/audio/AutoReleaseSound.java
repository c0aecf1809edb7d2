/*
 * Wraps one libGDX Sound created from a file handle, plays it at a stored or given volume, and
 * releases the native sound on dispose. The constructor and dispose keep the shared
 * GameAssetManager.loadCount in step: it rises only when creation succeeds and falls only when a
 * live sound is released. If creation fails, sound stays null, and play, stop and dispose do
 * nothing beyond optional logging.
 */
package com.obmebex.gdx.audio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.obmebex.gdx.asset.FileHelper;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.game.GameAssetManager;

/**
 * 音效播放类，释放时同时释放原生Sound。
 */
public class AutoReleaseSound implements Playable {

    /** 自定义日志TAG */
    final static String TAG = "AutoReleaseSound";

    /** 原始音效文件 */
    private Sound sound;

    /** 音量 */
    private float volume = 1;

    /** 音频文件 */
    protected FileHandle file;

    private String path;

    public AutoReleaseSound(FileHandle file) {
        this.file = file;
        if (this.file != null) path = this.file.path();
        try {
            long start = System.currentTimeMillis();
            // A GdxRuntimeException here is caught and logged, leaving sound null and skipping the
            // counter increment below.
            sound = Gdx.audio.newSound(file);
            GameAssetManager.loadCount++;
            if (GameConfig.verbose) {
                Gdx.app.log(TAG, "native music create, path:" + path + ", number of audio tracks:" + GameAssetManager.loadCount + ", duration:" + (System.currentTimeMillis() - start));
            }
        } catch (GdxRuntimeException e) {
            if (GameConfig.verbose) Gdx.app.log(TAG, "fail to create native sound:" + path);
        }
    }

    public String getPath() {
        return this.path;
    }

    public boolean exists() {
        return FileHelper.isAvailable(file);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return this.volume;
    }

    @Override
    public void play() {
        playWithVolume(volume);
    }

    @Override
    public synchronized void playWithVolume(float volume) {
        if (GameConfig.verbose) Gdx.app.log(TAG, "sound play, path:" + path);

        if (sound != null) {
            float vol = 1;
            // On Android the linear volume goes through toLogVolume first; other platforms pass it
            // unchanged.
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                vol = toLogVolume(volume);
            } else {
                vol = volume;
            }
            sound.play(vol);

            if (GameConfig.verbose) Gdx.app.log(TAG, "native sound play, path: " + path + ", volume: " + volume);
        }

    }

    @Override
    public synchronized void stop() {
        if (GameConfig.verbose) Gdx.app.log(TAG, "sound stop, path:" + path);

        if (sound != null) {
            sound.stop();
        }
    }

    @Override
    public synchronized void dispose() {
        if (GameConfig.verbose) Gdx.app.log(TAG, "sound dispose, path:" + path);

        // Stopping before disposing ends every playing instance of this sound.
        stop();
        if (sound != null) {
            sound.dispose();
            // Nulling the field makes a second dispose a no-op, so the counter is not decremented
            // twice.
            sound = null;
            GameAssetManager.loadCount--;
        }
    }

    /**
     * 将线性声音大小转换为对数声音大小，用于Android平台
     * 
     * @param volume 0.0~1.0范围的音量值
     * @return 转换成对数梯度的音量值
     */
    private float toLogVolume(float volume) {
        int maxVolume = 100;
        // Maps 0 to 0 and 1 to 1 along a base-100 log curve; for 0.5 the argument is 50.5, its
        // base-100 log is about 0.85, so the result is about 0.15.
        float logVolume = (float) (Math.log(maxVolume - (maxVolume - 1) * volume) / Math.log(maxVolume));
        return 1f - logVolume;
    }

}
