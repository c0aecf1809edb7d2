/*
 * Base class for story steps: subclasses implement execute, and notifyComplete tells the
 * per-action listener first and the completion listener second, skipping either if it is unset.
 * Each listener is a single slot, so setting one replaces the one set before.
 */
package com.obmebex.lms.zhstory.framework.step;

public abstract class Action {

	private ActionListener listener;
	private CompletionListener completionListener;

	/**
	 * 完成过程
	 */
	public void notifyComplete() {
		if (getListener() != null) {
			getListener().onActionComplete(this);
		}
		if (getCompletionListener() != null) {
			getCompletionListener().onChainComplete(this);
		}
	}

	/**
	 * 过程监听者
	 */
	public ActionListener getListener() {
		return listener;
	}

	/**
	 * 设置过程监听者
	 * 
	 * @param listener
	 *            过程监听者
	 */
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * 链监听者
	 */
	public CompletionListener getCompletionListener() {
		return this.completionListener;
	}

	/**
	 * 设置链监听者
	 */
	public void setCompletionListener(CompletionListener listener) {
		this.completionListener = listener;
	}

	/**
	 * 执行过程
	 */
	public abstract void execute();

}
