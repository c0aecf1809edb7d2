package com.obmebex.gdx.schedule.task;

/**
 * {@link Task} 运行中的事件回调
 */
public interface TaskCallback {

	/**
	 * 触发事件常量：开始
	 */
	int TRIGGER_START = 0x01;

	/**
	 * 触发事件常量：停止
	 */
	int TRIGGER_STOP = 0x02;

	/**
	 * 触发事件常量：完成
	 */
	int TRIGGER_COMPLETE = 0x04;

	/**
	 * 当 {@link Task} 有新的状态时会被调用
	 * 
	 * @param trigger
	 *            触发类型
	 * @param task
	 *            当前 {@link Task}
	 */
	void onTrigger(int trigger, Runnable task);

}
