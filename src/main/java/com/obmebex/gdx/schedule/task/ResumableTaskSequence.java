/*
 * Runs its tasks one after another on a single-threaded executor and forwards pause and resume to
 * each task while the sequence is running; the callback on the last task's wrapper is what clears
 * the running flag.
 */
package com.obmebex.gdx.schedule.task;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 支持暂停和继续的任务列表，里面所有的 {@link Task} 必须是 {@link PausableTask}
 */
public class ResumableTaskSequence<T extends PausableTask> extends PausableTask {

	final static String TAG3 = "ResumableTaskSequence";

	/**
	 * {@link Task} 列表
	 */
	private List<T> tasks;

	/**
	 * 是否运行中
	 */
	private boolean running = false;

	/**
	 * 是否已暂停
	 */
	protected Boolean paused = false;

	public ResumableTaskSequence(List<T> tasks) {
		this.tasks = tasks;
	}

	@SuppressWarnings("unchecked")
	public ResumableTaskSequence(T... tasks) {
		this(Arrays.asList(tasks));
	}

	@Override
	public synchronized void run() {
		running = true;
		// A new single-thread executor is made for each run and executes the tasks strictly in
		// list order.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		final int size = tasks.size();
		for (int index = 0; index < size; index++) {
			T runnable = tasks.get(index);
			if (index == (size - 1)) {
				CallbackRunnable<T> callbackRunnable = new CallbackRunnable<T>(runnable, new TaskCallback() {
					@Override
					public void onTrigger(int trigger, Runnable task) {
						running = false;
					}
				});
				executor.submit(callbackRunnable);
			} else {
				executor.submit(runnable);
			}
		}
		// Queued tasks still finish after shutdown; run() returns without waiting for them.
		executor.shutdown();
	}

	@Override
	public synchronized boolean isRunning() {
		return this.running;
	}

	@Override
	public synchronized boolean isPaused() {
		return this.paused;
	}

	@Override
	public synchronized void pause() {
		for (int i = 0; i < this.tasks.size(); i++) {
			T task = this.tasks.get(i);
			// Tasks that are already paused are skipped, and nothing is forwarded while the
			// sequence is not running, though paused is set either way.
			if (this.running && !task.isPaused()) {
				task.pause();
			}
		}
		this.paused = true;
	}

	@Override
	public synchronized void resume() {
		for (int i = 0; i < this.tasks.size(); i++) {
			T task = this.tasks.get(i);
			// Mirrors pause(): only tasks that report paused are resumed.
			if (this.running && task.isPaused()) {
				task.resume();
			}
		}
		this.paused = false;
	}

}
