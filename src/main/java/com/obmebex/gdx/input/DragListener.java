package com.obmebex.gdx.input;

/**
 * Interface to allow entities and the world to be notified about drags.
 * 
 * touchX/touchY: pointer in world coord., orgX/orgY: the dragged entity's position at touch down, dragX/dragY: the
 * pointer's offset from touch down.
 */
public interface DragListener {

	public void onDrag(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY);

	public void onDragEnd(float touchX, float touchY, float orgX, float orgY, float dragX, float dragY);

}
