/*
 * Receives the action from notifyComplete, after its ActionListener was called.
 */
package com.obmebex.lms.zhstory.framework.step;

public interface CompletionListener {

	public void onChainComplete(Action action);

}
