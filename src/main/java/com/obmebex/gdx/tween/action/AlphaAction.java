package com.obmebex.gdx.tween.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

/**
 * Fades an entity's alpha, either between two given values or between one given value and the
 * entity's alpha when the tween is built.
 */
public class AlphaAction extends TweenAction {

	public static final int FADE_IN = 0;
	public static final int FADE_OUT = FADE_IN + 1;

	/**
	 * Null unless the two-value constructor was used; createTween falls back to alpha and
	 * direction if either is null.
	 */
	private Float startAlpha = null;
	private Float endAlpha = null;
	private Float alpha = null;
	private int direction;

	public AlphaAction(float startAlpha, float endAlpha) {
		this.startAlpha = startAlpha;
		this.endAlpha = endAlpha;
	}

	/**
	 * Alpha: If direction is FADE_IN, animates from argument to the current alpha.
	 * Otherwise animates from the current alpha to the argument.
	 */
	public AlphaAction(float alpha, int direction) {
		this.alpha = alpha;
		this.direction = direction;
	}

	@Override
	public BaseTween<?> createTween() {
		Tween tween;
		// tween type 8 animates the alpha
		if (this.startAlpha != null && this.endAlpha != null) {
			entity.setAlpha(this.startAlpha);

			tween = Tween.to(entity, 8, duration).target(this.endAlpha).ease(ease);
			startTween(tween);
		}
		else {
			// Read before setAlpha, so a fade-in returns to it: alpha 0.2 on an entity at 1.0 goes
			// 0.2 to 1.0.
			float orgAlpha = entity.getAlpha();
			if (this.direction == FADE_IN) {
				entity.setAlpha(this.alpha);
				tween = Tween.to(entity, 8, duration).target(orgAlpha).ease(ease);
				startTween(tween);
			}
			else {
				entity.setAlpha(orgAlpha);
				tween = Tween.to(entity, 8, duration).target(this.alpha).ease(ease);
				startTween(tween);
			}
		}
		return tween;
	}

}
