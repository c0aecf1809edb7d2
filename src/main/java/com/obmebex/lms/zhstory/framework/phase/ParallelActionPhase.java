/*
 * Phase that blocks input, runs every action at once, and restores input and advances the story
 * when the last one reports completion.
 */
package com.obmebex.lms.zhstory.framework.phase;

import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.ActionListener;

/**
 * Disable input, execute multiple concurrent actions simultaneously, and
 * advance to the next phase once all actions completes.
 */
public class ParallelActionPhase extends Phase {
	private Action[] actions;
	private int remainingActions;

	public ParallelActionPhase(BaseStoryWorld world, Action... actions) {
		super(world);
		this.actions = actions;
	}

	public Action[] getActions() {
		return actions;
	}

	@Override
	public void execute() {
		world.disableInput();
		remainingActions = actions.length;
		for (int i = 0; i < actions.length; i++) {
			actions[i].setListener(new ActionListener(){

				@Override
				public void onActionComplete(Action action) {
					onActionFinished();
				}});
			actions[i].execute();
		}
	}
	
	/**
	 * Each action's listener lands here; only the final completion, when the count reaches zero,
	 * re-enables input and advances, so both happen once.
	 */
	private void onActionFinished() {
		remainingActions--;
		if (remainingActions == 0) {
			world.enableInput();
			world.advancePhase();
		}
	}

}
