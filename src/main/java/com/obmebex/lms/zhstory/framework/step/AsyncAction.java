/*
 * Runs the given runnable in execute without notifying completion, so the action finishes only
 * when something later calls notifyComplete on it.
 */
package com.obmebex.lms.zhstory.framework.step;

public class AsyncAction extends Action {

	private Runnable runnable;

	/**
	 * 
	 * @param asyncRunnable
	 *            自行触发ActionComplete
	 */
	public AsyncAction(Runnable asyncRunnable) {
		this.runnable = asyncRunnable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmebex.lms.zhstory.framework.step.Action#execute()
	 */
	@Override
	public void execute() {
		runnable.run();
	}

}
