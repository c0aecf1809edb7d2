/*
 * Starts the tween on the given TweenManager and returns at once; the tween advances only as that
 * manager is updated.
 */
package com.obmebex.gdx.schedule.runner;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenManager;

/**
 * 封装一个Tween
 */
public class TweenStartTask implements Runnable {

	private TweenManager tweenManager;

	private BaseTween<?> tween;

	public TweenStartTask(TweenManager tweenManager, BaseTween<?> tween) {
		this.tweenManager = tweenManager;
		this.tween = tween;
	}

	public void run() {
		this.tween.start(this.tweenManager);
	}

}
