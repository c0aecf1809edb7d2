package com.obmebex.gdx.tween.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;

/**
 * Moves this object to the specified x and y position.
 */
public class MoveAction extends TweenAction {

	private Vector2 position;

	/**
	 * The target is absolute x and y, not an offset from the entity's current position.
	 */
	public MoveAction(Vector2 position) {
		this.position = position;
	}

	@Override
	public BaseTween<?> createTween() {
		// tween type 3 animates the x and y position
		Tween tween = Tween.to(entity, 3, duration).target(position.x, position.y).ease(ease);
		startTween(tween);
		return tween;
	}

}
