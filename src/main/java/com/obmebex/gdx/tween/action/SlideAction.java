/*
 * Slides the entity along one axis by a distance. TYPE_FROM uses Tween.from, so the entity jumps
 * to the offset and moves back into its current place. The other type moves it from its current
 * place out to the offset. Without an explicit distance, the offset is a full world width or
 * height, signed by direction.
 */
package com.obmebex.gdx.tween.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

/**
 * 滑入滑出
 * 
 */
public class SlideAction extends TweenAction {

	public static final int TYPE_FROM = 0;
	public static final int TYPE_TO = TYPE_FROM + 1;

	public static final int DIRECTION_DOWN = 0;
	public static final int DIRECTION_LEFT = DIRECTION_DOWN + 1;
	public static final int DIRECTION_UP = DIRECTION_LEFT + 1;
	public static final int DIRECTION_RIGHT = DIRECTION_UP + 1;

	private int type = TYPE_FROM;
	private int direction = DIRECTION_LEFT;
	/**
	 * Null means the distance is derived from the world size on the first createTween. The derived
	 * value is stored here and reused on later calls.
	 */
	private Float distance;

	public SlideAction(int type, int direction, Float distance) {
		this.type = type;
		this.direction = direction;
		this.distance = distance;
	}

	public SlideAction(int type, int direction) {
		this(type, direction, null);
	}

	@Override
	public BaseTween<?> createTween() {
		Tween tween;
		// tween type 1 animates the x position, type 2 the y position
		if (direction == DIRECTION_LEFT) {
			if (this.distance == null) {
				this.distance = entity.getWorld().getWidth() * -1.0F;
			}
			// Example: world width 800, x 100, LEFT, TYPE_FROM gives a distance of -800, so the
			// entity starts at -700 and slides to 100.
			if (type == TYPE_FROM) {
				tween = Tween.from(entity, 1, duration).target(entity.getX() + this.distance);
			} else {
				tween = Tween.to(entity, 1, duration).target(entity.getX() + this.distance);
			}
		} else if (direction == DIRECTION_RIGHT) {
			if (this.distance == null) {
				this.distance = entity.getWorld().getWidth() * 1.0F;
			}
			if (type == TYPE_FROM) {
				tween = Tween.from(entity, 1, duration).target(entity.getX() + this.distance);
			} else {
				tween = Tween.to(entity, 1, duration).target(entity.getX() + this.distance);
			}
		} else if (direction == DIRECTION_DOWN) {
			if (this.distance == null) {
				this.distance = entity.getWorld().getHeight() * -1.0F;
			}
			if (type == TYPE_FROM) {
				tween = Tween.from(entity, 2, duration).target(entity.getY() + this.distance);
			} else {
				tween = Tween.to(entity, 2, duration).target(entity.getY() + this.distance);
			}
		} else {
			// This branch handles DIRECTION_UP and any unmatched direction. In every branch, any
			// type other than TYPE_FROM acts as TYPE_TO.
			if (this.distance == null) {
				this.distance = entity.getWorld().getHeight() * 1.0F;
			}
			if (type == TYPE_FROM) {
				tween = Tween.from(entity, 2, duration).target(entity.getY() + this.distance);
			} else {
				tween = Tween.to(entity, 2, duration).target(entity.getY() + this.distance);
			}
		}

		// The ease is applied once here for whichever branch built the tween. ease returns that
		// same tween, so the started object and the returned object are one and the same.
		startTween(tween.ease(ease));
		return tween;
	}

}
