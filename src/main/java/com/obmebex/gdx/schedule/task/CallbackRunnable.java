/*
 * Runs the wrapped runnable, then reports TRIGGER_COMPLETE with the wrapped runnable, not this
 * wrapper, to the callback if one is set.
 */
package com.obmebex.gdx.schedule.task;

/**
 * {@link Runnable} 执行完毕时将调用包含的回调
 */
public class CallbackRunnable<R extends Runnable> implements Runnable {

	/**
	 * 包含的 {@link Runnable}
	 */
	private final R runnable;

	/**
	 * 回调
	 */
	private final TaskCallback callback;

	CallbackRunnable(R runnable, TaskCallback callback) {
		this.runnable = runnable;
		this.callback = callback;
	}

	@Override
	public void run() {
		// If this throws, the callback is skipped.
		this.runnable.run();
		if (this.callback != null) {
			this.callback.onTrigger(TaskCallback.TRIGGER_COMPLETE, this.runnable);
		}
	}

}
