/*
 * Wraps a runnable as a synchronous step.
 */
package com.obmebex.lms.zhstory.framework.step;

/**
 * 直接执行一个runnable，执行后即完成
 * 
 */
public class RunnableAction extends Action {

	private Runnable runnable;

	public RunnableAction(Runnable runnable) {
		this.runnable = runnable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmebex.lms.zhstory.framework.step.Action#execute()
	 */
	@Override
	public void execute() {
		runnable.run();
		// If run throws, this line is skipped and no listener is notified.
		notifyComplete();
	}

}
