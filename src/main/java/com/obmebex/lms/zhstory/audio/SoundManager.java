/*
 * Lazily created singleton that serves volume lookups to the engine's volume controller interface
 * from VolumeTable, and stops a world's background music when sound is switched off in GameConfig.
 */
package com.obmebex.lms.zhstory.audio;

import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.rad.VolumeController;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.story.VolumeTable;

/**
 * 场景的音量和声音开关
 */
public class SoundManager implements VolumeController {

    private static SoundManager instance;

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    @Override
    public float getVolume(String name) {
        return VolumeTable.getVolume(name);
    }

    /**
     * 声音关闭时停止场景的背景音乐
     */
    public void applySoundSettings(BaseWorld world) {
        // Only the off case acts; turning sound back on does not restart any music here.
        if (!GameConfig.soundEnabled) {
            world.stopBackground();
        }
    }
}
