/*
 * Builds a three-step vertical sequence in which the entity falls by dropDistance, rises back by
 * bounceDistance, and then settles at the dropped position, each step easing in quadratically. The
 * two bounce steps take bounceDuration each, and the fall gets the rest of duration.
 */
package com.obmebex.gdx.tween.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

/**
 * 下降弹动
 * 
 */
public class DropBounceAction extends TweenAction {

	private float dropDistance;
	private float bounceDistance;
	private float bounceDuration;

	public DropBounceAction(float dropDistance, float bounceDistance, float bounceDuration) {
		this.dropDistance = dropDistance;
		this.bounceDistance = bounceDistance;
		this.bounceDuration = bounceDuration;
	}

	/**
	 * Example: y 0, dropDistance 100, bounceDistance 20, duration 1 and bounceDuration 0.2 give a
	 * fall to 100 in 0.6, a rise to 80 in 0.2, and a return to 100 in 0.2.
	 */
	@Override
	public BaseTween<?> createTween() {
		// tween type 2 animates the y position
		Timeline tween = Timeline.createSequence()
			.push(Tween.to(entity, 2, duration - this.bounceDuration * 2)
				.target(entity.getY() + this.dropDistance).ease(Quad.IN))
			.push(Tween.to(entity, 2, this.bounceDuration)
				.target(entity.getY() + this.dropDistance - this.bounceDistance).ease(Quad.IN))
			.push(Tween.to(entity, 2, this.bounceDuration)
				.target(entity.getY() + this.dropDistance).ease(Quad.IN));
		startTween(tween);
		return tween;
	}
}
