package com.obmebex.gdx.input;

/**
 * Interface to allow entities and the world to be notified about pointer events of pressed, dragged and released.
 */
public interface PointerListener {
	
	/**
	 * eventType is one of TouchInputHandler's TOUCH_DOWN, TOUCH_DRAG or TOUCH_UP, and the
	 * coordinates are in world space.
	 */
	public void onPointerEvent(int eventType, float worldX, float worldY);
	
}
