/*
 * Runs a set of actions together and reports to a Listener once all of them have completed,
 * counting completions down from the number started.
 */
package com.obmebex.lms.zhstory.framework.interaction;

import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.ActionListener;

public class ActionGroup {
	private Action[] actions;
	private int pendingCount;
	private Listener listener;

	/**
	 * Start all child actions(in parallel). Completes when the last action
	 * finishes.
	 */
	public ActionGroup(Action... actions) {
		this.actions = actions;
	}
	
	public void start() {
		// The count is set before any action executes, so an action finishing synchronously inside
		// execute cannot drop it to zero early.
		pendingCount = actions.length;
		for (int i = 0; i < actions.length; i++) {
			actions[i].setListener(new ActionListener(){
				@Override
				public void onActionComplete(Action action) {
					onActionDone();
				}});
			actions[i].execute();
		}
	}
	
	private void onActionDone() {
		pendingCount--;
		if (pendingCount == 0) {
			if (getListener() != null) {
				getListener().onComplete(this);				
			}
		};
	}

	public Listener getListener() {
		return listener;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
}
