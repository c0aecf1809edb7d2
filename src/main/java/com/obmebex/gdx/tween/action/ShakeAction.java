/*
 * Shakes the entity once along one axis as a three-step sequence: it moves by distance to one
 * side, swings past its start by distance to the other, then returns to where it began. The steps
 * take a quarter, a half and a quarter of duration, so the middle step covers twice the ground in
 * twice the time.
 */
package com.obmebex.gdx.tween.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

/**
 * 抖
 * 
 */
public class ShakeAction extends TweenAction {

	public static final int DIRECTION_RIGHT = 0;
	public static final int DIRECTION_DOWN = DIRECTION_RIGHT + 1;
	public static final int DIRECTION_UP = DIRECTION_DOWN + 1;
	public static final int DIRECTION_LEFT = DIRECTION_UP + 1;

	/**
	 * HORIZONTAL and VERTICAL are aliases of RIGHT and DOWN, so they select the same branches.
	 */
	public static final int DIRECTION_HORIZONTAL = DIRECTION_RIGHT;
	public static final int DIRECTION_VERTICAL = DIRECTION_DOWN;

	private int direction;
	private float distance;

	/**
	 * Shakes the entity back and forth by the distance specified.
	 */
	public ShakeAction(int direction, float distance) {
		this.direction = direction;
		this.distance = distance;
	}

	@Override
	public BaseTween<?> createTween() {
		// The start position is captured once so every step targets an offset from it and the last
		// step restores it. Example: x 100, distance 10, duration 1, RIGHT gives 110 at 0.25, 90
		// at 0.75 and 100 at 1.
		float x = this.entity.getX();
		float y = this.entity.getY();
		Timeline tween;
		// tween type 1 animates the x position, type 2 the y position
		if (direction == DIRECTION_RIGHT) {
			tween = Timeline.createSequence()
				.push(Tween.to(entity, 1, duration / 4).target(x + this.distance).ease(ease))
				.push(Tween.to(entity, 1, duration / 2).target(x - this.distance).ease(ease))
				.push(Tween.to(entity, 1, duration / 4).target(x).ease(ease));
		} else if (direction == DIRECTION_LEFT) {
			tween = Timeline.createSequence()
				.push(Tween.to(entity, 1, duration / 4).target(x - this.distance).ease(ease))
				.push(Tween.to(entity, 1, duration / 2).target(x + this.distance).ease(ease))
				.push(Tween.to(entity, 1, duration / 4).target(x).ease(ease));
		} else if (direction == DIRECTION_VERTICAL) {
			tween = Timeline.createSequence()
				.push(Tween.to(entity, 2, duration / 4).target(y + this.distance).ease(ease))
				.push(Tween.to(entity, 2, duration / 2).target(y - this.distance).ease(ease))
				.push(Tween.to(entity, 2, duration / 4).target(y).ease(ease));
		} else {
			// DIRECTION_UP and any value not matched above land here, moving y by -distance first.
			tween = Timeline.createSequence()
				.push(Tween.to(entity, 2, duration / 4).target(y - this.distance).ease(ease))
				.push(Tween.to(entity, 2, duration / 2).target(y + this.distance).ease(ease))
				.push(Tween.to(entity, 2, duration / 4).target(y).ease(ease));
		}
		startTween(tween);
		return tween;
	}

}
