package com.obmebex.gdx.schedule.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
		this(new ArrayList<Task>(Arrays.asList(tasks)));
	}

	@Override
	public synchronized void run() {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		final int size = this.tasks.size();
		for (int index = 0; index < size; index++) {
			Task runnable = this.tasks.get(index);
			executor.submit(runnable);
		}
		executor.shutdown();
	}

	public TaskSequence add(Task task) {
		this.tasks.add(task);
		return this;
	}
	
}
