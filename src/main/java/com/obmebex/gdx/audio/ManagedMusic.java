/*
 * Wraps a libGDX Music that is created from the file on demand at play time. Once stopped,
 * finished or replaced, the native music is stopped and disposed on short-lived threads while the
 * field is cleared at once, so the next play builds a fresh instance. The playing and paused flags
 * are read and written under the instance lock, and listeners hear onStart, onInterrupt and
 * onComplete, primary before secondary. Looping and volume are only stored until playWithVolume
 * applies them, and GameAssetManager.loadCount rises on each successful creation and falls on each
 * background dispose.
 */
package com.obmebex.gdx.audio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.obmebex.gdx.asset.FileHelper;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.game.GameAssetManager;

/**
 * Music wrapper that stops and disposes native music in background threads
 */
public class ManagedMusic implements ListenableMusic {

    final static String TAG = "ManagedMusic";

    /**
     * Null until the first play, and again after every stop, non-looping completion or
     * replacement; pause keeps it.
     */
    protected Music music;
    /**
     * Changing this or looping does not affect music already playing, only the next
     * playWithVolume.
     */
    protected float volume = 1f;
    protected MusicListener primaryListener;
    protected MusicListener secondaryListener;
    protected boolean looping;
    /**
     * Set true at the start of every play request and back to false on stop, on a non-looping
     * completion, or when the native music cannot be created; pause leaves it true.
     */
    protected Boolean playing = false;
    protected Boolean paused = false;

    protected FileHandle file;
    protected String path;

    /**
     * Constructs a ManagedMusic instance
     *
     * @param file
     */
    public ManagedMusic(FileHandle file) {
        this.file = file;
        if (this.file != null) {
            // A null file leaves path null.
            this.path = this.file.path();
        }
    }

    /**
     * 获取路径
     *
     * @return
     */
    public String getPath() {
        return path;
    }

    /**
     * 是否存在
     *
     * @return
     */
    public boolean exists() {
        return FileHelper.isAvailable(file);
    }

    /**
     * Set music looping
     *
     * @param looping
     * @return
     */
    public ManagedMusic setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    /**
     * Is music looping ?
     *
     * @return
     */
    public boolean isLooping() {
        return looping;
    }

    /**
     * Set volume
     *
     * @param volume
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    /**
     * Get current volume
     *
     * @return
     */
    public float getVolume() {
        return volume;
    }

    /**
     * Set primary music listener
     *
     * @param listener
     */
    @Override
    public void setPrimaryListener(MusicListener listener) {
        primaryListener = listener;
    }

    /**
     * Gets music listener
     *
     * @return
     */
    @Override
    public MusicListener getPrimaryListener() {
        return primaryListener;
    }

    /**
     * Gets playing state
     *
     * @return
     */
    @Override
    public synchronized boolean isPlaying() {
        return playing;
    }

    /**
     * Gets paused state
     *
     * @return
     */
    public synchronized boolean isPaused() {
        return paused;
    }

    /**
     * Plays music with default volume
     */
    @Override
    public void play() {
        // Uses the stored volume; the argument of playWithVolume applies to that one play and does
        // not change the field.
        playWithVolume(volume);
    }

    /**
     * Plays music with configurable volume
     *
     * @param volume
     */
    @Override
    public synchronized void playWithVolume(float volume) {
        playing = true;
        if (GameConfig.verbose) Gdx.app.log(TAG, "music play, path:" + path);
        // Three cases: with no native music one is created; music already playing is torn down,
        // rebuilt and reported as interrupted; music present but not playing, as after pause, is
        // reused and restarted.
        if (music == null) {
            createMusic();
        } else if (music.isPlaying()) {
            stopInBackground();
            disposeInBackground();
            createMusic();

            // Call onInterrupted listeners
            if (primaryListener != null) {
                primaryListener.onInterrupt(this);
            }
            if (secondaryListener != null) {
                secondaryListener.onInterrupt(this);
            }
        }

        // Null here only if createMusic failed, which is reported to listeners as an immediate
        // completion.
        if (music != null) {
            // Schedule callback
            music.setOnCompletionListener(new Music.OnCompletionListener() {

                @Override
                public void onCompletion(Music aMusic) {

                    if (GameConfig.verbose) Gdx.app.log(TAG, "native music complete, path:" + path);
                    // A looping track's completion leaves the music, flags and listeners
                    // untouched.
                    if (!aMusic.isLooping()) {
                        stopInBackground();
                        disposeInBackground();
                        playing = false;
                        if (GameConfig.verbose) Gdx.app.log(TAG, "music complete, path:" + path);

                        if (primaryListener != null) {
                            primaryListener.onComplete(ManagedMusic.this);
                        }
                        if (secondaryListener != null) {
                            secondaryListener.onComplete(ManagedMusic.this);
                        }
                    }
                }
            });

            music.setLooping(looping);

            // Android上使用对数音量
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                // Android gets the curve from logScaleVolume; other platforms get the linear
                // value.
                music.setVolume(logScaleVolume(volume));
            } else {
                music.setVolume(volume);
            }
            // 进入音乐开始播放
            music.play();
            if (GameConfig.verbose) Gdx.app.log(TAG, "native music play, path:" + path);

            // Call onStart listeners
            if (primaryListener != null) {
                primaryListener.onStart(this);
            }
            if (secondaryListener != null) {
                secondaryListener.onStart(this);
            }
        } else {
            if (GameConfig.verbose) Gdx.app.log(TAG, "native music cannot play, path:" + path);
            playing = false;
            if (GameConfig.verbose) Gdx.app.log(TAG, "music cannot play, path:" + path);

            // Call onComplete listeners
            if (primaryListener != null) {
                primaryListener.onComplete(ManagedMusic.this);
            }
            if (secondaryListener != null) {
                secondaryListener.onComplete(ManagedMusic.this);
            }
        }
    }

    /**
     * Stops music
     */
    @Override
    public synchronized void stop() {

        // Runs even when nothing is playing and always reports onInterrupt; paused is left as it
        // was.
        playing = false;
        if (GameConfig.verbose) Gdx.app.log(TAG, "music stop, path:" + path);

        stopInBackground();
        disposeInBackground();
        if (GameConfig.verbose) Gdx.app.log(TAG, "native music stop, path:" + path);

        // Call onInterrupted listeners
        if (primaryListener != null) {
            primaryListener.onInterrupt(this);
        }
        if (secondaryListener != null) {
            secondaryListener.onInterrupt(this);
        }

    }

    /**
     * Disposes music immediately
     */
    @Override
    synchronized public void dispose() {
        if (GameConfig.verbose) Gdx.app.log(TAG, "music dispose, path:" + path);
        // Clearing the completion callback first means a track that ends afterwards no longer
        // reaches this object.
        if (music != null) {
            music.setOnCompletionListener(null);
        }
        // Listeners are dropped before stop, so the onInterrupt that stop sends reaches nobody.
        setPrimaryListener(null);
        setSecondaryListener(null);
        if (isPlaying()) {
            stop();
        }
    }

    /**
     * Pause music immediately
     */
    public synchronized void pause() {
        if (GameConfig.verbose) Gdx.app.log(TAG, "music pause, path:" + path);
        if (music != null) {
            // Only the native music pauses; playing stays true, so a later play reuses this
            // instance.
            music.pause();
        }
        paused = true;
    }

    /**
     * Resume music immediately
     */
    public synchronized void resume() {
        if (GameConfig.verbose) Gdx.app.log(TAG, "music resume, path:" + path);
        // Restarts only after a pause recorded here; paused is cleared either way.
        if (music != null && paused) {
            music.play();
        }
        paused = false;
    }


    /**
     * 音量转对数音量
     *
     * @param linearVolume 线性音量，范围为0-1
     * @return 对数音量，范围为0-1
     */
    private float logScaleVolume(float linearVolume) {
        int decibel = 100;
        // Maps 0 to 0 and 1 to 1; 0.5 gives 1 - log(50.5)/log(100), about 0.15, so low settings
        // are much quieter than linear.
        float decibelResult = (float) (Math.log(decibel - (decibel - 1) * linearVolume) / Math.log(decibel));
        return (1 - decibelResult);
    }

    private void createMusic() {
        // Create
        try {
            // On failure music keeps its prior value, null in both callers, so playWithVolume
            // takes its cannot-play branch; the count rises only on success.
            music = Gdx.audio.newMusic(file);
            GameAssetManager.loadCount++;
            if (GameConfig.verbose) Gdx.app.log(TAG, "native music create, path:" + path + ", number of audio tracks:" + GameAssetManager.loadCount);
        } catch (GdxRuntimeException e) {
            if (GameConfig.verbose) Gdx.app.log(TAG, "fail to create native music, path:" + path);
        }
    }

    /**
     * 在后台线程停止原生音乐
     */
    private void stopInBackground() {

        // Only a playing track is stopped; the instance and path are captured because
        // disposeInBackground clears the field right after.
        if (music != null && music.isPlaying()) {
            final Music musicToBeStopped = music;
            final String pathToBeStopped = path;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        musicToBeStopped.stop();
                    } catch (IllegalStateException e) {
                        //  原生播放器状态不对时停止会抛出异常，忽略
                    }
                    if (GameConfig.verbose) Gdx.app.log(TAG, "native music stop, path:" + pathToBeStopped);
                }
            }).start();
        }
    }

    private void disposeInBackground() {

        // The field is cleared on the calling thread once the worker starts, so a later play
        // creates a new instance while the old one may still be disposing; loadCount drops on the
        // worker thread.
        if (music != null) {
            final Music musicToBeDisposed = music;
            final String pathToBeDisposed = path;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    musicToBeDisposed.dispose();
                    GameAssetManager.loadCount--;
                    if (GameConfig.verbose) Gdx.app.log(TAG, "native music dispose, path:" + pathToBeDisposed + ", number of audio tracks:" + GameAssetManager.loadCount);
                }
            }).start();

            // 清除对原生音乐的引用
            music = null;
        }
    }

    @Override
    public void setSecondaryListener(MusicListener listener) {
        synchronized (this) {
            secondaryListener = listener;
        }
    }

    @Override
    public MusicListener getSecondaryListener() {
        synchronized (this) {
            return secondaryListener;
        }
    }

}
