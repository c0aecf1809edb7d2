package com.obmebex.gdx.tween.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

/**
 * Hops the entity up by the distance specified, then back down. Lasts for the duration specified, hopping up in half of
 * that time, and coming down the other half.
 * 
 */
public class HopAction extends TweenAction {

	private float distance;

	public HopAction(float distance) {
		this.distance = distance;
	}

	@Override
	public BaseTween<?> createTween() {
		// Captured once so the second half lands exactly on the starting y; the hop goes toward y
		// - distance.
		float y = this.entity.getY();
		// tween type 2 animates the y position
		Timeline tween = Timeline.createSequence()
			.push(Tween.to(entity, 2, duration / 2).target(y - this.distance).ease(Quad.OUT))
			.push(Tween.to(entity, 2, duration / 2).target(y).ease(Quad.IN));
		startTween(tween);
		return tween;
	}

}
