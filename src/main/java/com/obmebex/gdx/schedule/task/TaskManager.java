package com.obmebex.gdx.schedule.task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 任务调度类
 */
public class TaskManager {

	/**
	 * 执行器
	 */
	private ExecutorService executor;

	/**
	 * 已添加的 {@link Runnable}
	 */
	private HashMap<Runnable, Future<?>> futures;

	public TaskManager() {
		// Tasks submitted one by one run in parallel on a cached pool.
		this.executor = Executors.newCachedThreadPool();
		this.futures = new HashMap<Runnable, Future<?>>();
	}

	/**
	 * 添加 {@link Runnable} ，会立即执行
	 * 
	 * @param <R>
	 * @param runnable
	 * @return
	 */
	public <R extends Runnable> Future<?> submit(R runnable) {
		Future<?> result = this.executor.submit(runnable);
		// Futures are keyed by runnable, so submitting the same instance again replaces its entry.
		this.futures.put(runnable, result);
		return result;
	}

	/**
	 * 添加 {@link Runnable} ，会立即执行
	 * 
	 * @param <R>
	 * @param runnable
	 * @param callback
	 *            {@link Runnable} 执行完毕时的回调
	 * @return
	 */
	public <R extends Runnable> Future<?> submit(R runnable, TaskCallback callback) {
		CallbackRunnable<R> callbackRunnable = new CallbackRunnable<R>(runnable, callback);
		Future<?> result = this.executor.submit(callbackRunnable);
		// The original runnable is the key, not the wrapper, so cancel and pauseAll can find it by
		// the caller's reference.
		this.futures.put(runnable, result);
		return result;
	}

	/**
	 * 同时添加一堆 {@link Runnable} ，他们会 同步执行
	 * 
	 * @param runnables
	 *            {@link Runnable} 列表
	 * @return {@link Future} 列表
	 */
	public List<Future<?>> submitAll(Collection<? extends Runnable> runnables) {
		return submitAll(runnables, null);
	}

	/**
	 * 同时添加一堆 {@link Runnable} ，他们会 同步执行
	 * 
	 * @param runnables
	 *            {@link Runnable} 列表
	 * @param callback
	 *            最后的 {@link Task} 执行完毕时的回调
	 * @return {@link Future} 列表
	 */
	public List<Future<?>> submitAll(Collection<? extends Runnable> runnables, TaskCallback callback) {

		// Each batch gets its own single-thread executor. Its items run strictly in order, while
		// separate batches run in parallel.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		List<Future<?>> futures = new ArrayList<Future<?>>();
		final int size = runnables.size();
		int index = 0;
		for (Runnable runnable : runnables) {
			Future<?> future;
			// The callback is attached only to the last item, so an empty collection never fires
			// it.
			if ((index == (size - 1)) && (callback != null)) {
				CallbackRunnable<?> callbackRunnable = new CallbackRunnable<Runnable>(runnable, callback);
				future = executor.submit(callbackRunnable);
			} else {
				future = executor.submit(runnable);
			}

			futures.add(future);
			this.futures.put(runnable, future);
			index++;
		}
		// Lets queued items finish; the executor's thread ends after the last one.
		executor.shutdown();
		return futures;
	}

	/**
	 * 取消某一个正在运行的 {@link Runnable}
	 * 
	 * @param runnable
	 */
	public void cancel(Runnable runnable) {
		// Unknown runnables are ignored. cancel(true) interrupts one that has already started.
		if (this.futures.containsKey(runnable)) {
			this.futures.get(runnable).cancel(true);
		}
	}

	/**
	 * 取消指定的 {@link Runnable} 的执行，没开始的就此不开始，已经开始了的直接结束掉。
	 */
	public void cancelAll(Collection<? extends Runnable> runnables) {
		removeDone();
		for (Runnable runnable : runnables) {
			cancel(runnable);
		}
	}

	/**
	 * 暂停所有正在运行的 {@link Task}
	 */
	public void pauseAll() {
		// Prunes finished entries first, so only runnables with unfinished futures and
		// implementing Pausable are paused.
		removeDone();
		for (Runnable task : this.futures.keySet()) {
			if (task instanceof Pausable) {
				((Pausable) task).pause();
			}
		}
	}

	/**
	 * 恢复所有正在运行的 {@link Task}
	 */
	public void resumeAll() {
		removeDone();
		for (Runnable task : this.futures.keySet()) {
			if (task instanceof Pausable) {
				((Pausable) task).resume();
			}
		}
	}

	/**
	 * 移除所有已运行完毕的 {@link Future}
	 */
	private void removeDone() {
		Iterator<Runnable> iterator = this.futures.keySet().iterator();
		while (iterator.hasNext()) {
			Future<?> future = this.futures.get(iterator.next());
			if ((future != null) && future.isDone()) {
				// Removes through the iterator so the key-set walk does not throw
				// ConcurrentModificationException.
				iterator.remove();
			}
		}
	}

}
