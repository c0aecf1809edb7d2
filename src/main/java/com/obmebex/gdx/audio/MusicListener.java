/*
 * Playback callback: only onComplete must be written; onStart does nothing by default and
 * onInterrupt forwards to onComplete.
 */
package com.obmebex.gdx.audio;

/** 文件播放结束监听者 */
public abstract class MusicListener {

    public abstract void onComplete(ListenableMusic music);

    public void onStart(ListenableMusic music) {
    }

    public void onInterrupt(ListenableMusic music) {
        onComplete(music);
    }

}
