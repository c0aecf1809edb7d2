/*
 * Builds a ManagedMusic on one of three local gap clips chosen by duration: up to 0.5 picks the
 * 0.5 clip, up to 1.0 the 1.0 clip (so 0.8 gives 1.0), anything longer the 1.5 clip.
 */
package com.obmebex.gdx.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * 播放间隔音频的音乐。
 */
public class GapMusic extends ManagedMusic {

    static FileHandle logScaleVolume(float duration) {
        if (duration <= 0.5f) {
            return Gdx.files.local("effect/gap_0.5.mp3");
        } else if (duration <= 1.0f) {
            return Gdx.files.local("effect/gap_1.0.mp3");
        } else {
            return Gdx.files.local("effect/gap_1.5.mp3");
        }
    }

    /**
     * 音频中间的间隔。
     * 
     * @param duration 间隔时间，按0.5、1.0和1.5选取对应的间隔音频
     */
    public GapMusic(float duration) {
        super(logScaleVolume(duration));
    }

}
