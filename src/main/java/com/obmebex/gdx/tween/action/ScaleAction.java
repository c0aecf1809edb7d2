/*
 * Tweens the entity's scale to one target value over half of duration, so duration 1 gives a 0.5
 * scale.
 */
package com.obmebex.gdx.tween.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

public class ScaleAction extends TweenAction {

	private float scale;

	public ScaleAction(float scale) {
		this.scale = scale;
	}

	@Override
	public BaseTween<?> createTween() {
		// tween type 7 animates the scale
		Tween tween = Tween.to(entity, 7, duration / 2).target(scale).ease(ease);
		startTween(tween);
		return tween;
	}

}
