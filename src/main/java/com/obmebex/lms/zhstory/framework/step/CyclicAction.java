/*
 * Runs one child per execute call in round-robin order, so three children run 0, 1, 2, 0 and so
 * on.
 */
package com.obmebex.lms.zhstory.framework.step;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CyclicAction extends Action {

	private int index = 0;

	private List<Action> actions = new ArrayList<Action>();

	public CyclicAction(Action... actions) {
		this.actions = Arrays.asList(actions);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmebex.lms.zhstory.framework.step.Action#execute()
	 */
	@Override
	public void execute() {
		// An empty array returns here, which also prevents the modulo below from dividing by zero.
		if (actions == null || index >= actions.size()) {
			return;
		}

		Action action;
		action = actions.get(index);
		action.execute();
		index = (index + 1) % actions.size();
	}

}
