package com.obmebex.lms.zhstory.framework.step;

/**
 * 过程监听者
 * 
 */
public interface ActionListener {

	/**
	 * 过程执行后回调
	 * 
	 * @param action
	 *            当前完成的过程
	 */
	public void onActionComplete(Action action);

}
