/*
 * Callback contract for activation and for a resize to a new width and height.
 */
package com.obmebex.gdx.game;

public interface LifecycleListener {
	public void onActivate();

	public void onResize(int width, int height);
}
