/*
 * Plays one audio file as a libGDX Music that is created afresh on each play and released on stop,
 * completion or dispose, reporting start, complete and interrupt events to a primary and a
 * secondary MusicListener. playWithVolume starts a worker thread that, holding the instance
 * monitor, tears down any previous Music, creates a new one, applies looping, volume and a
 * completion callback, then posts the actual play to the main thread with postRunnable. The tracks
 * list records each Music this instance created, so disposeMusic decrements the shared
 * GameAssetManager.loadCount once per Music.
 */
package com.obmebex.gdx.audio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.obmebex.gdx.asset.FileHelper;
import com.obmebex.gdx.game.GameAssetManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Music播放管理器。
 */
public class ManagedMusic2 implements ListenableMusic {

    final static boolean DEBUG = false;

    /** 正在播放 */
    protected boolean playing;

    /** 是否不停重复播放 */
    protected boolean looping;

    /** 注册音乐播放结束事件接收器 */
    protected MusicListener listener;

    /** 第二监听器 */
    protected MusicListener extraListener;

    /** 原生LibGdx Music类 */
    public Music music;

    /** 音量 */
    private float volume = 1;

    /** 是否处于暂停状态 */
    private boolean paused = false;

    /** 音频文件 */
    protected FileHandle file;

    /**
     * Taken from the handle for logging; stays null when the constructor gets a null file.
     */
    protected String path;

    /** Music列表 */
    protected List<Music> tracks;

    public ManagedMusic2(FileHandle file) {
        this.file = file;
        if (this.file != null) path = this.file.path();
        // A thread-safe list, since the worker thread adds to it and disposeMusic, which also runs
        // from the completion callback, removes from it.
        this.tracks = new CopyOnWriteArrayList<Music>();
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Returns this for chaining; the flag only reaches a Music at the next playWithVolume, which
     * copies it onto the newly created one.
     */
    public ManagedMusic2 setLooping(boolean looping) {

        synchronized (this) {
            this.looping = looping;
            return this;
        }

    }

    public boolean isLooping() {
        synchronized (this) {
            return looping;
        }
    }

    @Override
    public void setPrimaryListener(MusicListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
    }

    @Override
    public MusicListener getPrimaryListener() {
        synchronized (this) {
            return listener;
        }
    }

    @Override
    public void setSecondaryListener(MusicListener listener) {
        synchronized (this) {
            this.extraListener = listener;
        }
    }

    @Override
    public MusicListener getSecondaryListener() {
        synchronized (this) {
            return extraListener;
        }
    }

    /**
     * Used only by play(); a Music already playing keeps the volume it was started with.
     */
    public void setVolume(float volume) {
        synchronized (this) {
            this.volume = volume;
        }
    }

    public float getVolume() {
        synchronized (this) {
            return volume;
        }
    }

    public boolean exists() {
        synchronized (this) {
            return FileHelper.isAvailable(file);
        }
    }

    @Override
    public void playWithVolume(final float volume) {
        synchronized (this) {

            // Each call starts a new thread, so loading the native Music happens off the caller's
            // thread and the caller returns right after start.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The worker takes the same monitor, so it cannot proceed until the caller has
                    // left its block, after playing was set to true.
                    synchronized (ManagedMusic2.this) {
                        if (music != null) {
                            // A previous Music still sounding counts as interrupted: it is stopped
                            // and both listeners get onInterrupt before it is released.
                            if (music.isPlaying()) {
                                stopMusic(music);

                                // 手动调用中断
                                if (listener != null) {
                                    listener.onInterrupt(ManagedMusic2.this);
                                }
                                if (extraListener != null) {
                                    extraListener.onInterrupt(ManagedMusic2.this);
                                }
                            }

                            // Released even if it had already finished, so every play begins with
                            // a freshly created Music.
                            disposeMusic(music);
                            music = null;
                        }

                        if (music == null) {
                            try {
                                // If loading throws, music stays null and the else branch below
                                // reports completion instead of starting.
                                music = Gdx.audio.newMusic(file);
                                tracks.add(music);
                                GameAssetManager.loadCount++;

                                Gdx.app.log("ManagedMusicOld", "create native music, path:" + path + ", number of audio tracks:" + GameAssetManager.loadCount);
                            } catch (GdxRuntimeException e) {
                                Gdx.app.log("ManagedMusicOld", "can't load music, path:" + path);
                            }
                        }

                        if (music != null) {

                            music.setLooping(looping);

                            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                                music.setVolume(toLogVolume(volume));
                            } else {
                                music.setVolume(volume);
                            }

                            // The callback receives the Music that finished, which may no longer
                            // be the current field if a newer play replaced it.
                            music.setOnCompletionListener(new Music.OnCompletionListener() {

                                @Override
                                public void onCompletion(Music music) {

                                    if (!music.isLooping()) {
                                        synchronized (ManagedMusic2.this) {
                                            playing = false;

                                            stopMusic(music);
                                            disposeMusic(music);
                                            // Clears the field only if it still points at this
                                            // Music, so a late completion does not wipe a newer
                                            // replacement.
                                            if (ManagedMusic2.this.music == music) {
                                                ManagedMusic2.this.music = null;
                                            }
                                        }

                                        // 手动动调用完成
                                        if (listener != null) {
                                            // Called after leaving the synchronized block, so
                                            // listener code runs without this instance's monitor
                                            // held.
                                            listener.onComplete(ManagedMusic2.this);
                                        }
                                        if (extraListener != null) {
                                            extraListener.onComplete(ManagedMusic2.this);
                                        }
                                    }

                                }

                            });

                            // 在主线程中播放
                            Gdx.app.postRunnable(new Runnable() {

                                @Override
                                public void run() {
                                    // Runs on the main thread and reads music again; if it was
                                    // cleared in the meantime nothing plays, but onStart still
                                    // fires.
                                    if (music != null) {
                                        music.play();

                                        // If paused is still set, the new Music is paused right
                                        // after starting and stays silent until resume.
                                        if (paused) {
                                            music.pause();
                                        }
                                    }
                                    if (listener != null) {
                                        listener.onStart(ManagedMusic2.this);
                                    }
                                    if (extraListener != null) {
                                        extraListener.onStart(ManagedMusic2.this);
                                    }
                                };
                            });

                        } else {
                            // No Music could be created, so both listeners get onComplete straight
                            // away instead of onStart.
                            if (listener != null) {
                                listener.onComplete(ManagedMusic2.this);
                            }
                            if (extraListener != null) {
                                extraListener.onComplete(ManagedMusic2.this);
                            }
                        }

                    }
                }
            }).start();

            // Set while still holding the lock and before the worker runs, so isPlaying reports
            // true as soon as this call returns.
            playing = true;
        }

    }

    @Override
    public synchronized void play() {
        playWithVolume(volume);
    }

    @Override
    public synchronized boolean isPlaying() {
        return playing;
    }

    @Override
    public void stop() {
        synchronized (this) {

            // Stops and releases the current Music; both listeners get onInterrupt even if nothing
            // was playing.
            if (music != null && music.isPlaying()) {
                stopMusic(music);
            }
            disposeMusic(music);
            music = null;

            // 手动调用中断
            if (listener != null) {
                listener.onInterrupt(ManagedMusic2.this);
            }
            if (extraListener != null) {
                extraListener.onInterrupt(ManagedMusic2.this);
            }

            playing = false;
        }
    }

    @Override
    public void dispose() {
        synchronized (this) {
            // Listeners are cleared before stop, so disposing does not fire onInterrupt callbacks.
            if (isPlaying()) {
                setPrimaryListener((MusicListener) null);
                setSecondaryListener((MusicListener) null);
                stop();
            }

            if (music != null) {
                disposeMusic(music);
            }
        }
    }

    public synchronized void pause() {
        // Only a Music that is actually sounding can be paused; otherwise paused keeps its
        // previous value.
        if (music != null && music.isPlaying()) {
            music.pause();
            paused = true;
        }
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    /**
     * Restarts the paused Music and clears the flag; with no Music or no pause it does nothing.
     */
    public void resume() {
        if (music != null && paused) {
            music.play();
            paused = false;
        }
    }

    private void stopMusic(Music music) {
        if (music != null && music.isPlaying()) {
            music.stop();
        }
    }

    private void disposeMusic(Music music) {
        if (music != null) {
            // Off Android a playing Music is stopped before dispose; on Android it is disposed
            // directly.
            if (music.isPlaying() && Gdx.app.getType() != Application.ApplicationType.Android) {
                music.stop();
            }
            music.dispose();

            // remove returns true only for a Music this instance created and has not yet released,
            // so the counter drops once per Music even if disposeMusic runs again for it.
            if (tracks.remove(music)) {
                GameAssetManager.loadCount--;
                Gdx.app.log("ManagedMusicOld", "dispose, path:" + this.path + ", number of audio tracks:" + GameAssetManager.loadCount);
            }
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
        // Same log curve as the sound players: 0 gives 0, 1 gives 1, and 0.5 gives about 0.15.
        float logVolume = (float) (Math.log(maxVolume - (maxVolume - 1) * volume) / Math.log(maxVolume));
        return 1f - logVolume;
    }

}
