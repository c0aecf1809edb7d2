package com.obmebex.gdx.input;

import com.obmebex.gdx.entity.DragEntity;

/**
 * Drag-and-drop listener of a {@link DragEntity}. The entity calls {@link #onDrag} while it is dragged and
 * {@link #onDrop} when it is released; listeners override the ones they need, under either name.
 */
@SuppressWarnings("rawtypes")
public abstract class DragListener2 {

	/**
	 * 拖动中
	 */
	public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX,
			float dragY) {
		onDragStart(container, touchX, touchY, orgX, orgY, dragX, dragY);
	}

	/**
	 * 放下
	 */
	public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX,
			float dragY) {
		onDragEnd(container, touchX, touchY, orgX, orgY, dragX, dragY);
		onRelease(container, touchX, touchY, orgX, orgY, dragX, dragY);
	}

	public void onDragStart(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX,
			float dragY) {
	}

	public void onDragEnd(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX,
			float dragY) {
	}

	public void onRelease(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX,
			float dragY) {
	}

}
