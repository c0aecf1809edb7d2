/*
 * Contract for an animation that can be played, stopped and rewound, with time scale, start
 * offset, repeat count and delay, and a listener told on completion.
 */
package com.obmebex.gdx.animation;

public interface AnimatedEntity {

	void setTimeScale(float timeScale);

	float getTimeScale();

	int getRepeatCount();

	void setRepeatCount(int repeatCount);

	void setStartOffset(float startDelay);

	float getStartOffset();

	void setRepeatDelay(float repeatDelay);

	float getRepeatDelay();

	void play();

	void updateRepeatCount();

	void stop();

	void rewind();

	boolean isPlaying();

	boolean isActive();

	float getTotalDuration();
	
	void setListener2(AnimationListener listener);

	/**
	 * Forwards to setListener2, so implementers only store the listener there.
	 */
	default void setListener(AnimationListener listener) {
		setListener2(listener);
	}
	
	AnimationListener getListener();

}
