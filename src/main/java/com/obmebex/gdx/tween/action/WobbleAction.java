package com.obmebex.gdx.tween.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public class WobbleAction extends TweenAction {

	public static final int DIRECTION_CLOCKWISE = 1;
	public static final int DIRECTION_COUNTERCLOCKWISE = -1;

	private int direction = DIRECTION_CLOCKWISE;
	private float maxRotation;

	/**
	 * Wobbles the entity back and forth by the maxRotation each side. If repeat count is 0 or more, the wobble runs
	 * repeat count + 1 times and the rotation decreases each time by maxRotation / (repeat count + 1).
	 */
	public WobbleAction(int direction, float maxRotation) {
		this.direction = direction;
		this.maxRotation = maxRotation;
	}

	@Override
	public BaseTween<?> createTween() {

		// tween type 4 animates the rotation
		Timeline tween = Timeline.createSequence();
		// A non-negative count is expanded into the timeline and reset to 0 so startTween does not
		// repeat it again. A negative count gives one wobble and goes on to startTween unchanged.
		if (this.repeatCount >= 0) {
			// maxRotation 30 with repeatCount 2 gives reduction 10, so the swings are 30, 20 and
			// 10.
			float reduction = this.maxRotation / (this.repeatCount + 1);
			for (int i = 0; i < this.repeatCount + 1; i++) {
				float rotation = (this.maxRotation - (i * reduction)) * this.direction;
				// Every target is offset from the rotation read while building, so all swings stay
				// centered on the starting angle; direction only flips which side comes first.
				tween.push(Tween.to(entity, 4, duration / 4).target(entity.getRotation() + rotation)
					.ease(ease))
					.push(Tween.to(entity, 4, duration / 2).target(entity.getRotation() + (rotation * -1))
						.ease(ease))
					.push(Tween.to(entity, 4, duration / 4).target(entity.getRotation()).ease(ease));
			}
			this.setRepeatCount(0);
		} else {
			float rotation = this.maxRotation * this.direction;
			tween.push(Tween.to(entity, 4, duration / 4).target(entity.getRotation() + rotation)
				.ease(ease))
				.push(Tween.to(entity, 4, duration / 2).target(entity.getRotation() + (rotation * -1))
					.ease(ease))
				.push(Tween.to(entity, 4, duration / 4).target(entity.getRotation()).ease(ease));
		}
		startTween(tween);
		return tween;
	}
}
