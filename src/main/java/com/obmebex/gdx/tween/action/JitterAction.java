/*
 * Jitters the entity around its starting point: each cycle moves it out by exactly radius in a
 * random direction and straight back, and all cycles are chained into one sequence.
 */
package com.obmebex.gdx.tween.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import java.util.Random;

/**
 * 在一定半径内随机抖动
 * 
 */
public class JitterAction extends TweenAction {

	public static final int DEFAULT_REPEAT_COUNT = 100;

	private float radius;

	/**
	 * @param radius 半径
	 */
	public JitterAction(float radius) {
		this.radius = radius;
	}

	@Override
	public BaseTween<?> createTween() {

		Timeline tween = Timeline.createSequence();
		Random sRandom = new Random();
		float tweenX, tweenY;

		int count;
		// repeatCount is used here as the number of cycles, with -1 meaning DEFAULT_REPEAT_COUNT.
		// It is then reset to 0 so startTween does not replay the whole timeline.
		if (this.repeatCount == -1) {
			count = DEFAULT_REPEAT_COUNT;
			this.repeatCount = 0;
		} else {
			count = this.repeatCount;
			this.repeatCount = 0;
		}

		float orgX = this.entity.getX();
		float orgY = this.entity.getY();
		// tween type 3 animates the x and y position
		for (int i = 0; i < count; i++) {
			// A uniform angle in [0, 2π) puts the target on the circle, e.g. radius 5 at π/2 gives
			// (orgX, orgY + 5).
			double direction = sRandom.nextDouble() * Math.PI * 2;
			tweenX = (float) (orgX + (this.radius * Math.cos(direction)));
			tweenY = (float) (orgY + (this.radius * Math.sin(direction)));
			tween.push(Tween.to(entity, 3, duration / 2)
				.target(tweenX, tweenY).ease(this.ease));
			tween.push(Tween.to(entity, 3, duration / 2)
				.target(orgX, orgY).ease(this.ease));
		}
		startTween(tween);
		return tween;
	}
}
