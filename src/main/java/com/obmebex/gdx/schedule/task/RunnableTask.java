package com.obmebex.gdx.schedule.task;

/**
 * 运行一个 {@link Runnable} 的 {@link Task}
 */
public class RunnableTask extends Task {

	/**
	 * {@link Runnable} 对象
	 */
	private Runnable runnable;

	public RunnableTask() {
	}

	public RunnableTask(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run() {
		this.runnable.run();
	}

}
