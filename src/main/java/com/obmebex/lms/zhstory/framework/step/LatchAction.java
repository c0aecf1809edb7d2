/*
 * Blocks the thread calling execute until the latch reaches zero.
 */
package com.obmebex.lms.zhstory.framework.step;

import java.util.concurrent.CountDownLatch;

/**
 * 同步锁行为，会阻塞当前story线程
 * 
 */
public class LatchAction extends Action {
	private CountDownLatch latch;

	public LatchAction(CountDownLatch latch) {
		this.latch = latch;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmebex.lms.zhstory.framework.step.Action#execute()
	 */
	@Override
	public void execute() {
		try {
			latch.await();
		} catch (InterruptedException exception) {
			return;
		} finally {
			// Runs whether await returns normally or is interrupted, so completion is reported in
			// both cases.
			notifyComplete();
		}
	}

}
