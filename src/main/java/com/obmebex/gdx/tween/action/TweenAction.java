/*
 * Base for animations on an Entity. A subclass builds a tween or timeline in createTween from the
 * shared entity, duration and ease, then passes it to startTween. startTween attaches the
 * callback, applies delay and repeat settings, and starts it on the world's tween manager. The
 * started tween is kept so that pause, resume, kill and later setCallback calls act on it.
 */
package com.obmebex.gdx.tween.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.obmebex.gdx.entity.Entity;

public abstract class TweenAction {

	public static final int MODE_NONE = 0;
	public static final int MODE_FORWARD = 1;
	public static final int MODE_BACKWARD = 2;

	public static final int REPEAT_RESTART = 0;
	public static final int REPEAT_YOYO = 1;

	protected float duration;

	protected Entity entity;
	protected BaseTween<?> tween;
	protected TweenCallback callback;

	// Tween animation parameters
	protected int repeatCount = 0;
	protected int repeatMode = REPEAT_RESTART;
	protected float delay = 0;
	protected int zAdjustment = 0;
	protected boolean fillAfter = true;
	protected TweenEquation ease = Linear.INOUT;

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	/**
	 * Starts the tween using the supplied tween object, and the current scene's tween manager.
	 * 
	 * @return the started tween, or null if it was not started
	 */
	protected BaseTween<?> startTween(BaseTween<?> tween) {
		BaseTween<?> retVal = null;
		// Starts only when the whole chain to the tween manager exists and no tween is held yet. A
		// second call on the same action returns null and leaves the first tween running.
		if (tween != null && entity != null && entity.getWorld() != null
				&& entity.getWorld().getTweenManager() != null && this.tween == null) {
			TweenManager tm = entity.getWorld().getTweenManager();
			this.tween = tween;

			if (this.callback != null) {
				this.tween.setCallback(callback);
			}

			// Repeats have no gap between cycles. Any repeatMode other than REPEAT_RESTART plays
			// alternate cycles in reverse.
			if (this.getRepeatMode() == REPEAT_RESTART) {
				((BaseTween<?>) ((BaseTween<?>) this.tween.delay(delay)).repeat(repeatCount, 0)).start(tm);
			} else {
				((BaseTween<?>) ((BaseTween<?>) this.tween.delay(delay)).repeatYoyo(repeatCount, 0)).start(tm);
			}
			retVal = this.tween;
		}
		return retVal;
	}

	/**
	 * pause, resume and kill do nothing until startTween has stored a tween.
	 */
	public void pause() {
		if (this.tween != null) {
			this.tween.pause();
		}
	}

	public void resume() {
		if (this.tween != null) {
			this.tween.resume();
		}
	}

	public void kill() {
		if (this.tween != null) {
			this.tween.kill();
		}
	}

	abstract public BaseTween<?> createTween();

	public int getRepeatCount() {
		return repeatCount;
	}

	/**
	 * Subclasses may read this inside createTween, turn it into steps of their own timeline, and
	 * reset it to 0.
	 */
	public TweenAction setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
		return this;
	}

	public int getRepeatMode() {
		return repeatMode;
	}

	public TweenAction setRepeatMode(int repeatMode) {
		this.repeatMode = repeatMode;
		return this;
	}

	public float getDelay() {
		return delay;
	}

	public TweenAction setDelay(float delay) {
		this.delay = delay;
		return this;
	}

	public int getZAdjustment() {
		return zAdjustment;
	}

	public TweenAction setZAdjustment(int zAdjustment) {
		this.zAdjustment = zAdjustment;
		return this;
	}

	public boolean isFillAfter() {
		return fillAfter;
	}

	public TweenAction setFillAfter(boolean fillAfter) {
		this.fillAfter = fillAfter;
		return this;
	}

	public float getDuration() {
		return duration;
	}

	public TweenAction setDuration(float duration) {
		this.duration = duration;
		return this;
	}

	public TweenEquation getEase() {
		return ease;
	}

	public TweenAction setEase(TweenEquation easeEquation) {
		this.ease = easeEquation;
		return this;
	}

	public TweenCallback getCallback() {
		return callback;
	}

	public TweenAction setCallback(TweenCallback tweenCallback) {
		this.callback = tweenCallback;
		// A running tween gets the new callback straight away; otherwise startTween attaches it at
		// start.
		if (this.tween != null) {
			this.tween.setCallback(this.callback);
		}
		return this;
	}
}
