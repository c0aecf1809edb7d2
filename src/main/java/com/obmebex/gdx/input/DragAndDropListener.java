package com.obmebex.gdx.input;

import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;

/**
 * {@link DragListener2} that is told only which entity was dropped.
 */
@SuppressWarnings("rawtypes")
public abstract class DragAndDropListener extends DragListener2 {

	public void onDrop(Entity entity) {
	}

	@Override
	public void onDrop(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX,
			float dragY) {
		onDrop(container);
	}

}
