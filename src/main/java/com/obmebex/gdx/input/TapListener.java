package com.obmebex.gdx.input;

/**
 * Interface to allow entities and the world to be notified about taps (pressed and released without dragging).
 */
public interface TapListener {

	public void onTap();

}
