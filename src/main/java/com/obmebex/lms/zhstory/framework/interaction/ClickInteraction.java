package com.obmebex.lms.zhstory.framework.interaction;

import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.step.Action;

/**
 * Select a setup of step(s) to run when an entity is clicked. If the entity
 * has several of these, each click picks a different one at random.
 */
public class ClickInteraction extends ActionGroup {
	/**
	 * The entity whose click starts this group. InteractionPhase keys click groups by it.
	 */
	private StoryEntity clickEntity;
	
	public ClickInteraction(StoryEntity clickEntity, Action... actions) {
		super(actions);
		this.clickEntity = clickEntity;
	}

	public StoryEntity getClickEntity() {
		return clickEntity;
	}
}
