/*
 * run starts the tween on the given TweenManager and returns at once, so a start() completion
 * trigger follows the tween's start, not its end.
 */
package com.obmebex.gdx.schedule.task;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenManager;

/**
 * 封装一个Tween的 {@link Task}
 */
public class TweenTask extends Task {

	private TweenManager tweenManager;

	private BaseTween<?> tween;

	public TweenTask(TweenManager tweenManager, BaseTween<?> tween) {
		this.tweenManager = tweenManager;
		this.tween = tween;
	}

	@Override
	public void run() {
		this.tween.start(this.tweenManager);
	}

}
