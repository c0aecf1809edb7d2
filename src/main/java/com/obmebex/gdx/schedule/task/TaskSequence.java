/*
 * Runs each task's run() directly on the current thread in list order, so they execute one after
 * another. The interrupt flag is checked before each task, so cancelling the enclosing future
 * skips the rest.
 */
package com.obmebex.gdx.schedule.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 包含同步 {@link Task} 的列表
 * 
 */
public class TaskSequence extends Task {

	final static String TAG4 = "TaskSequence";

	/**
	 * {@link Task} 列表
	 */
	private List<Task> tasks;

	public TaskSequence(List<Task> tasks) {
		this.tasks = tasks;
	}

	public TaskSequence(Task... tasks) {
		// Copied into an ArrayList so add() works.
		this(new ArrayList<Task>(Arrays.asList(tasks)));
	}

	@Override
	public synchronized void run() {
		final int size = this.tasks.size();
		for (int index = 0; index < size; index++) {
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			Task runnable = this.tasks.get(index);
			runnable.run();
		}
	}

	public TaskSequence add(Task task) {
		this.tasks.add(task);
		return this;
	}
	
}
