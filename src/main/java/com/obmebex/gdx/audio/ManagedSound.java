/*
 * Wraps one libGDX Sound loaded in the constructor and plays it at a stored or given volume,
 * optionally looping each started instance; unlike the music players it reports no events.
 * Creation raises the shared GameAssetManager.loadCount only on success, and dispose lowers it
 * once when a live sound is released. A failed load leaves sound null, so play, stop and dispose
 * do nothing.
 */
package com.obmebex.gdx.audio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.obmebex.gdx.asset.FileHelper;
import com.obmebex.gdx.game.GameAssetManager;

/**
 * 特效管理器，不提供完成事件。
 * 
 */
public class ManagedSound implements Playable {

    /** 是否不停重复播放 */
    private boolean looping;

    /** 原始音效文件 */
    private Sound sound;

    /** 音量 */
    private float volume = 1;

    /** 音频文件 */
    protected FileHandle file;

    private String path;

    public ManagedSound(FileHandle file) {
        this.file = file;
        if (this.file != null) path = this.file.path();
        try {
            long start = System.currentTimeMillis();
            // On GdxRuntimeException the failure is logged and the counter is left unchanged.
            sound = Gdx.audio.newSound(file);
            GameAssetManager.loadCount++;
            Gdx.app.log("ManagedSound", "create new native sound, path:" + path + ", number of audio tracks:" + GameAssetManager.loadCount + ", duration:" + (System.currentTimeMillis() - start));
        } catch (GdxRuntimeException e) {
            Gdx.app.log("ManagedSound", "fail to create native sound:" + path);
        }
    }

    @Deprecated
    public synchronized ManagedSound setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public String getPath() {
        return this.path;
    }

    @Deprecated
    public synchronized boolean isLooping() {
        return looping;
    }

    @Override
    public synchronized void playWithVolume(float volume) {

        if (sound != null) {
            float vol = 1;
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                vol = toLogVolume(volume);
            } else {
                vol = volume;
            }
            // Looping is set per instance using the id returned by play, so changing the flag
            // affects only later plays.
            long id = sound.play(vol);
            Gdx.app.log("ManagedSound", "play, path: " + path + ", volume: " + volume);
            sound.setLooping(id, looping);
        }
    }

    @Override
    public synchronized void play() {
        playWithVolume(volume);
    }

    @Override
    public synchronized void stop() {
        if (sound != null) {
            // Stops every playing instance of this sound.
            sound.stop();
        }
    }

    @Override
    public synchronized void dispose() {
        if (sound != null) {
            sound.dispose();
            // Nulling makes repeated dispose calls harmless and keeps the counter from dropping
            // twice.
            sound = null;
            GameAssetManager.loadCount--;
            Gdx.app.log("ManagedSound", "dispose, path:" + path + ", number of audio tracks:" + GameAssetManager.loadCount);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return this.volume;
    }

    public boolean exists() {
        return FileHelper.isAvailable(file);
    }

    @Deprecated
    protected void unload() {
        if (sound != null) {
            sound.stop();
            sound.dispose();
            sound = null;
        }
    }

    @Deprecated
    protected void reload() {
        // Creates the sound again without catching errors or incrementing loadCount.
        sound = Gdx.audio.newSound(file);
    }

    /**
     * 将线性声音大小转换为对数声音大小，用于Android平台
     * 
     * @param volume 0.0~1.0范围的音量值
     * @return 转换成对数梯度的音量值
     */
    private float toLogVolume(float volume) {
        int maxVolume = 100;
        float logVolume = (float) (Math.log(maxVolume - (maxVolume - 1) * volume) / Math.log(maxVolume));
        return 1f - logVolume;
    }

}
