package com.obmebex.gdx.animation;

/**
 * When registered as a completion listener, onStart receives the completion callback.
 */
public interface AnimationStartListener extends AnimationListener {

	/**
	 * Notifies the start of the animation.
	 */
	public void onStart(AnimatedEntity animation);

	/**
	 * 作为播放结束监听使用时, 结束时通知onStart
	 */
	@Override
	default void onComplete(AnimatedEntity animation) {
		onStart(animation);
	}
}
