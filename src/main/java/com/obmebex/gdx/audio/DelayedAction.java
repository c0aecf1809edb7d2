/*
 * Treats a timed delay as a playable sound. Playing schedules a task on the game world that, after
 * the stored duration, notifies the primary and secondary listeners of completion and then
 * disposes itself. Stopping cancels the scheduled task and sends an interrupt notification to both
 * listeners instead. Duration, task and the primary listener are read and written under the
 * instance lock.
 */
package com.obmebex.gdx.audio;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.schedule.RepeatingTimer;

/**
 * 延迟事件。可被视为一种特殊的音频用来进行事件的播放。
 */
@Deprecated
public class DelayedAction implements ListenableMusic {

    protected MusicListener listener;

    protected MusicListener secondListener;

    private GameWorld world;

    private float duration;

    private RepeatingTimer task;

    public DelayedAction(GameWorld world, float duration) {
        this.world = world;
        this.duration = duration;
    }

    /**
     * 获取持续时间
     */
    public float getDuration() {
        synchronized (this) {
            return duration;
        }
    }

    /**
     * 设定持续时间
     */
    public void setDuration(float duration) {
        synchronized (this) {
            this.duration = duration;
        }
    }

    @Override
    public void play() {
        playWithVolume(1);
    }

    /**
     * Schedules the completion task to run after the current duration; the volume value has no
     * effect here.
     */
    @Override
    public void playWithVolume(float volume) {
        synchronized (this) {
            Timer.Task timerTask = new Timer.Task() {

                @Override
                public void run() {
                    if (listener != null) {
                        listener.onComplete(DelayedAction.this);
                    }
                    if (secondListener != null) {
                        secondListener.onComplete(DelayedAction.this);
                    }
                    // Dispose follows the completion callbacks, so listeners see the finish before
                    // any cleanup.
                    dispose();
                }
            };
            // Each play schedules a new task and overwrites the handle, so stop and isPlaying only
            // see the latest one.
            task = world.schedule(timerTask, duration);
        }
    }

    @Override
    public boolean isPlaying() {
        synchronized (this) {
            return task != null && task.isRunning();
        }
    }

    /**
     * Interrupt notifications go out even when no task was ever scheduled, as long as a listener
     * is set.
     */
    @Override
    public void stop() {
        synchronized (this) {
            if (task != null) {
                task.stop();
            }
            if (listener != null) {
                listener.onInterrupt(DelayedAction.this);
            }
            if (secondListener != null) {
                secondListener.onInterrupt(DelayedAction.this);
            }
        }
    }

    @Override
    public void dispose() {
        synchronized (this) {
            synchronized (this) {
                // Cleanup only happens while the task reports running; listeners are cleared
                // before stop so that an early dispose sends no onInterrupt to them.
                if (isPlaying()) {
                    setPrimaryListener(null);
                    setSecondaryListener(null);
                    stop();
                }
            }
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
        this.secondListener = listener;
    }

    @Override
    public MusicListener getSecondaryListener() {
        return secondListener;
    }

}
