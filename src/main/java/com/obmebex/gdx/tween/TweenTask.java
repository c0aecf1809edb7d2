/*
 * Base for animation tasks. It holds the settings a subclass reads when started (duration,
 * callback, z-order, repeat count and delay) and declares the start2, stop, onPause and onResume
 * lifecycle that the subclass implements. The setters return this so they can be chained before
 * start2, e.g. task.setDuration(2).setDelay(1).start2().
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween任务
 */
public abstract class TweenTask {

    /** 动画间隔 **/
    protected float duration;

    /** 回调 **/
    protected TweenCallback callback;

    /** Z深度 **/
    protected int zOrder;

    /** 重复次数 **/
    protected int repeatCount = 0;

    /** 延迟时间 **/
    protected float delay = 0;

    public float getDuration() {
        return duration;
    }

    public TweenTask setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public TweenCallback getCallback() {
        return callback;
    }

    public TweenTask setCallback(TweenCallback callback) {
        this.callback = callback;
        return this;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public TweenTask setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public float getDelay() {
        return delay;
    }

    public TweenTask setDelay(float delay) {
        this.delay = delay;
        return this;
    }

    public int getZOrder() {
        return zOrder;
    }

    public TweenTask setZOrder(int zOrder) {
        this.zOrder = zOrder;
        return this;
    }

    /** 开始动画 **/
    public abstract void start2();

    /** 停止动画 **/
    public abstract void stop();

    /**
     * A subclass may leave pause and resume empty, as FlowAnimation does.
     */
    public abstract void onPause();

    public abstract void onResume();
}
