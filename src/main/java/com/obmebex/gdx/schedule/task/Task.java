/*
 * Base for runnable jobs that are started through a TaskManager and report START, STOP and
 * COMPLETE events to an optional callback, filtered by a bit mask. start() stops any earlier run
 * and submits the task with an internal callback that stops it and then reports completion. It
 * keeps the returned Future so that stop() can cancel it.
 */
package com.obmebex.gdx.schedule.task;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GameConfig;

import java.util.concurrent.Future;

/**
 * 表示一个任务
 */
public abstract class Task implements Runnable {

	static final String TAG = "Task";

	/**
	 * 触发带来时调用
	 */
	private TaskCallback callback;

	/**
	 * 需要触发的事件，默认触发停止事件
	 */
	private int triggers;

	/**
	 * 是否运行中
	 */
	private boolean running;

	/**
	 * 任务异步执行时的返回值
	 */
	private Future<?> future;

	protected Task() {
	}

	@Override
	abstract public void run();

	/**
	 * 开始运行
	 * 
	 * @param taskManager
	 *            执行者
	 */
	public void start(TaskManager taskManager) {
		if (GameConfig.cacheEnabled) {
			Gdx.app.log(TAG, "task start");
		}
		// Restarting a running task stops it first, which cancels the old future and fires a STOP
		// event before the new submission.
		if (isRunning()) {
			stop();
		}
		this.running = true;
		this.future = taskManager.submit(this, new TaskCallback() {
			@Override
			public void onTrigger(int trigger, Runnable task) {
				if (GameConfig.cacheEnabled) {
					Gdx.app.log(TAG, "task complete");
				}
				stop();
				// TRIGGER_COMPLETE here resolves to the TaskCallback constant; stop() runs before
				// this check, so with COMPLETE in the mask a listener sees STOP before COMPLETE.
				if ((Task.this.callback != null) && (((Task.this.triggers) & TRIGGER_COMPLETE) == TRIGGER_COMPLETE)) {
					Task.this.callback.onTrigger(TaskCallback.TRIGGER_COMPLETE, Task.this);
				}
			}
		});

		if ((this.callback != null) && (((this.triggers) & TaskCallback.TRIGGER_START) == TaskCallback.TRIGGER_START)) {
			this.callback.onTrigger(TaskCallback.TRIGGER_START, this);
		}
	}

	/**
	 * 停止运行
	 */
	public void stop() {
		if (GameConfig.cacheEnabled) {
			Gdx.app.log(TAG, "task stop");
		}
		if (this.future != null && !this.future.isDone()) {
			this.future.cancel(true);
		}

		// STOP is reported whenever a callback is set, regardless of the triggers mask.
		if (this.callback != null) {
			this.callback.onTrigger(TaskCallback.TRIGGER_STOP, this);
		}

		this.running = false;
	}

	/**
	 * 检查Task是否还在运行中
	 * 
	 * @return 如果已调用过 {@link #start(TaskManager)} 返回true；如果调用过 {@link #stop()} 就会返回false
	 */
	public boolean isRunning() {
		return this.running;
	}

	/**
	 * 设定触发事件监听器
	 * 
	 * @param callback
	 *            {@link TaskCallback} 回调
	 */
	public void setCallback(TaskCallback callback) {
		this.callback = callback;
		// This overload resets the mask to TRIGGER_STOP, replacing any mask set earlier.
		this.triggers = TaskCallback.TRIGGER_STOP;
	}

	/**
	 * 设定触发事件监听器
	 * 
	 * @param callback
	 *            {@link TaskCallback} 回调
	 * @param triggers
	 *            触发类型位掩码
	 */
	public void setCallback(TaskCallback callback, int triggers) {
		this.callback = callback;
		this.triggers = triggers;
	}

	public TaskCallback getCallback() {
		return callback;
	}

	public int getTriggers() {
		return triggers;
	}

}
