package com.obmebex.gdx.animation;

/**
 * Receives a named event with a string value from an animated entity.
 */
public interface AnimationEventListener {

	/**
	 * Notify the animation event at the specific time.
	 * 
	 * @param animation
	 *            The animated entity.
	 * @param eventName
	 *            The event name.
	 * @param stringValue
	 *            The String value.
	 */
	void onEvent(AnimatedEntity animation, String eventName, String stringValue);
}
