package com.obmebex.gdx.schedule.task;

/**
 * 提供一个暂停和恢复的接口
 */
public interface Pausable {

	/**
	 * 检查是否已暂停
	 * 
	 * @return true表示已暂停
	 */
	boolean isPaused();

	/**
	 * 暂停当前操作
	 */
	void pause();

	/**
	 * 恢复当前操作
	 */
	void resume();

}
