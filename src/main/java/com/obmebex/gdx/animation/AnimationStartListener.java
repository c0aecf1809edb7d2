package com.obmebex.gdx.animation;

public interface AnimationStartListener {

	/**
	 * Notifies the start of the animation.
	 */
	public void onStart(AnimatedEntity animation);
}
