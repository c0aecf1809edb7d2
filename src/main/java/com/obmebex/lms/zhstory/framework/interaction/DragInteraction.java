/*
 * Describes one drag-and-drop rule: dropping the drag entity on the drop entity runs the inherited
 * actions together.
 */
package com.obmebex.lms.zhstory.framework.interaction;

import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.Action;

/**
 * When an entity is dragged to another entity, execute the associated steps
 */
public class DragInteraction extends ActionGroup {
	private StoryEntity dragEntity;
	private StoryEntity dropEntity;
	/**
	 * When null, a drop anywhere on the drop entity matches; otherwise InteractionPhase also
	 * requires the touch point to lie inside the bounding box of this name.
	 */
	private String boundBoxName;

	public DragInteraction(StoryEntity dragEntity, StoryEntity dropEntity, Action... actions) {
		this(dragEntity, dropEntity, null, actions);
	}

	public DragInteraction(StoryEntity dragEntity, StoryEntity dropEntity, String boundBoxName,
			Action... actions) {
		super(actions);
		this.dragEntity = dragEntity;
		this.dropEntity = dropEntity;
		this.boundBoxName = boundBoxName;
	}

	public StoryEntity getDragEntity() {
		return dragEntity;
	}

	public StoryEntity getDropEntity() {
		return dropEntity;
	}

	public String getBoundBoxName() {
		return boundBoxName;
	}

}
