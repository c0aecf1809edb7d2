/*
 * Plays a list of ListenableMusic tracks one after another by placing a listener in the current
 * track's secondary slot; when that track completes, the listener advances index and starts the
 * next, and after the last it forwards onComplete to this sequence's own primary and secondary
 * listeners. Start events and interruptions are forwarded as well, and an interruption ends the
 * sequence without advancing. index is shared by playCurrentTrack, the listener callbacks, stop
 * and isPlaying, so each of them acts on the track started most recently.
 */
package com.obmebex.gdx.audio;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** 序列音乐播放 */
public class MusicSequence implements ListenableMusic {

    /**
     * When true, each completion and interruption of a track is logged with the sequence and
     * track.
     */
    final static boolean DEBUG = true;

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
    public MusicSequence(List<? extends ListenableMusic> tracks) {
        // Null entries are dropped here; entries added later are not filtered, and
        // playCurrentTrack skips any null it meets.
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
    public MusicSequence(ListenableMusic... tracks) {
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

    /**
     * Returns the field itself, so changes made through it alter the playback order.
     */
    public List<ListenableMusic> getTracks() {
        return this.tracks;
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
        // 停止并解除当前正在播放的歌曲
        if (isPlaying()) {
            // The secondary listener is removed before stopping, so the old track's interrupt does
            // not reach this sequence's listeners.
            this.tracks.get(this.index).setSecondaryListener(null);
            this.tracks.get(this.index).stop();
        }
        // Each call restarts from the first track.
        this.index = 0;
        if (this.tracks.size() > 0) {
            playCurrentTrack(volume);
        } else {
            if (this.listener != null) {
                // An empty sequence reports completion at once with a null music argument.
                this.listener.onComplete(null);
            }
            if (this.extraListener != null) {
                this.extraListener.onComplete(null);
            }
        }
    }

    private void playCurrentTrack(final float volume) {

        // 还有其它歌曲
        if (this.index < this.tracks.size()) {

            // 当前歌曲是null，播放下一首
            if (this.tracks.get(this.index) == null) {
                // Skips a null entry by recursing; nulls at the end fall through to the completion
                // branch.
                this.index++;
                playCurrentTrack(volume);
                return;
            }

            // 停止当前正在播放的歌曲
            if (this.tracks.get(this.index).isPlaying()) {
                // Stopped while its previous secondary listener is still attached, so that
                // listener hears the interrupt before being replaced.
                this.tracks.get(this.index).stop();
            }

            // 注册监听，播放完自动触发 playCurrentTrack()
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
                    String path;
                    if (music instanceof ManagedMusic) {
                        path = ((ManagedMusic) music).getPath();
                    } else {
                        // For tracks other than ManagedMusic the label is this anonymous
                        // listener's toString, used only in the debug log.
                        path = this.toString();
                    }
                    if (DEBUG) {
                        Gdx.app.log("MusicSequence", "on complete, sequence:" + MusicSequence.this.toString() + ", music:" + path);
                    }
                    // Detaches itself before advancing, so a further callback from this track
                    // cannot advance the sequence again.
                    tracks.get(index).setSecondaryListener(null);
                    // With three tracks, completion at index 0 or 1 starts index 1 or 2;
                    // completion at index 2 reports onComplete with that last track.
                    if (index + 1 < tracks.size()) {
                        index++;
                        // The volume captured when the sequence started is reused for each
                        // following track.
                        playCurrentTrack(volume);
                    } else {
                        if (listener != null) {
                            listener.onComplete(music);
                        }
                        if (extraListener != null) {
                            extraListener.onComplete(music);
                        }
                    }
                }

                @Override
                public void onInterrupt(ListenableMusic music) {
                    String path;
                    if (music instanceof ManagedMusic) {
                        path = ((ManagedMusic) music).getPath();
                    } else {
                        path = this.toString();
                    }
                    if (DEBUG) {
                        Gdx.app.log("MusicSequence", "on interrupt, sequence:" + MusicSequence.this.toString() + ", music:" + path);
                    }
                    // An interruption ends the chain: index is not advanced and no further track
                    // is started.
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
        } else {
            // 没有其它歌曲，通知完成
            if (this.listener != null) {
                // Reached when index has run past the end, for example after trailing null
                // entries.
                this.listener.onComplete(null);
            }
            if (this.extraListener != null) {
                this.extraListener.onComplete(null);
            }
        }

    }

    @Override
    public void stop() {
        // 停止当前正在播放的歌曲
        if (isPlaying()) {
            // If the track calls its secondary listener on stop, as ManagedMusic2 does, the
            // interrupt is forwarded to this sequence's listeners.
            this.tracks.get(this.index).stop();
        }
    }

    @Override
    public boolean isPlaying() {
        // Delegates to the track at index; an index past the end or a null entry gives false.
        return this.index < this.tracks.size() && this.tracks.get(this.index) != null && this.tracks.get(this.index).isPlaying();
    }

    @Override
    public void dispose() {
        synchronized (this) {
            // 停止当前正在播放的歌曲
            if (isPlaying()) {
                // Listeners are cleared first, so stopping during dispose triggers none of this
                // sequence's callbacks.
                setPrimaryListener((MusicListener) null);
                setSecondaryListener((MusicListener) null);
                stop();
            }
        }
    }

}
