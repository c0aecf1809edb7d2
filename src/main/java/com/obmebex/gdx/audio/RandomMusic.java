/*
 * Plays one track picked at random from a list on each playWithVolume call, forwarding that
 * track's start, complete and interrupt events to its own primary and secondary listeners through
 * a listener placed in the track's secondary slot. Unlike a sequence it plays a single track per
 * call and then reports completion. index remembers the chosen track for stop and isPlaying.
 */
package com.obmebex.gdx.audio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/** 随机播放 */
public class RandomMusic implements ListenableMusic {

    /** 列表索引 */
    private int index;

    /** 是否可用 */
    private boolean enabled;

    /** 注册音乐播放结束事件接收器 */
    private MusicListener listener;

    /** 注册音乐播放结束事件接收器 */
    private MusicListener extraListener;

    /** Music列表 */
    private List<ListenableMusic> tracks;

    /**
     * @param tracks 要播放的音乐列表
     */
    public RandomMusic(List<ListenableMusic> tracks) {
        // Null entries are dropped here; later additions are not filtered.
        this.tracks = new ArrayList<ListenableMusic>();
        for (int i = 0, size = tracks.size(); i < size; i++) {
            if (tracks.get(i) == null) {
                continue;
            }
            this.tracks.add(tracks.get(i));
        }
    }

    /**
     * @param tracks 要播放的音乐列表
     */
    public RandomMusic(ListenableMusic... tracks) {
        this(Arrays.asList(tracks));
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setPrimaryListener(MusicListener listener) {
        this.listener = listener;
    }

    @Override
    public MusicListener getPrimaryListener() {
        return this.listener;
    }

    @Override
    public void setSecondaryListener(MusicListener listener) {
        this.extraListener = listener;
    }

    @Override
    public MusicListener getSecondaryListener() {
        return this.extraListener;
    }

    public boolean addTrack(ListenableMusic element) {
        return this.tracks.add(element);
    }

    public boolean removeTrack(Object o) {
        return this.tracks.remove(o);
    }

    public boolean addAllTracks(Collection<? extends ListenableMusic> c) {
        return this.tracks.addAll(c);
    }

    public void insertTrack(int index, ListenableMusic element) {
        this.tracks.add(index, element);
    }

    public ListenableMusic removeTrackAt(int index) {
        return this.tracks.remove(index);
    }

    @Override
    public void play() {
        // play always starts at full volume 1.
        playWithVolume(1f);
    }

    @Override
    public void playWithVolume(float volume) {
        // 还有其它歌曲
        if (this.tracks.size() > 0) {

            // 停止当前正在播放的歌曲
            if (isPlaying()) {
                // The previous pick is stopped with its forwarding listener still attached, so its
                // interrupt can reach this object's listeners.
                this.tracks.get(this.index).stop();
            }

            // 随机取一首歌曲
            this.index = new Random().nextInt((tracks.size()));

            // 注册监听，转发播放事件
            this.tracks.get(this.index).setSecondaryListener(new MusicListener() {

                @Override
                public void onStart(ListenableMusic music) {
                    if (listener != null) {
                        listener.onStart(music);
                    }
                    if (extraListener != null) {
                        extraListener.onStart(music);
                    }
                }

                @Override
                public void onComplete(ListenableMusic music) {
                    // Detaches itself before notifying, so the track no longer forwards events
                    // here.
                    tracks.get(index).setSecondaryListener(null);
                    if (listener != null) {
                        listener.onComplete(music);
                    }
                    if (extraListener != null) {
                        extraListener.onComplete(music);
                    }
                }

                @Override
                public void onInterrupt(ListenableMusic music) {
                    tracks.get(index).setSecondaryListener(null);
                    if (listener != null) {
                        listener.onInterrupt(music);
                    }
                    if (extraListener != null) {
                        extraListener.onInterrupt(music);
                    }
                }
            });

            // 播放歌曲
            this.tracks.get(this.index).playWithVolume(volume);
        }
    }

    /**
     * Calls stop on the track at index directly, whether or not it is playing.
     */
    @Override
    public void stop() {
        // 停止当前正在播放的歌曲
        this.tracks.get(this.index).stop();
    }

    @Override
    public boolean isPlaying() {
        // With an empty list the default index 0 fails the size check, so this returns false.
        return this.index < this.tracks.size() && this.tracks.get(this.index) != null && this.tracks.get(this.index).isPlaying();
    }

    @Override
    public void dispose() {
        synchronized (this) {
            // 停止当前正在播放的歌曲
            if (isPlaying()) {
                // Listeners are cleared first, so stopping during dispose triggers none of this
                // object's callbacks.
                setPrimaryListener((MusicListener) null);
                setSecondaryListener((MusicListener) null);
                stop();
            }
        }
    }

}
