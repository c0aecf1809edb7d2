package com.obmebex.gdx.schedule.runner;

import com.badlogic.gdx.Gdx;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * 可运行在OpenGL线程里的Callable
 * 
 * @param <T>
 *            参数类
 * @param <V>
 *            返回值类
 */
public abstract class GlCallable<T, V> implements Callable<V> {

	private V result;

	/**
	 * Blocks the calling thread until compute has run on the render thread, so it must not be
	 * called from that thread.
	 */
	@Override
	public V call() {
		final T t = prepare();
		// prepare has already run; with no application, compute never runs and the result is null.
		if (Gdx.app != null) {
			final CountDownLatch latch = new CountDownLatch(1);
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					result = compute(t);
					latch.countDown();
				}
			});
			// If interrupted, whatever result holds is returned, which may be null.
			try {
				latch.await();
			} catch (InterruptedException e) {
			}

			return this.result;
		}
		return null;
	}

	/**
	 * 在当前线程中准备参数
	 * 
	 * @return 传给 {@link #compute(Object)} 的参数
	 */
	public abstract T prepare();

	/**
	 * 请确保在此实现的逻辑只对OpenGL上下文进行操作
	 * 
	 * @param t
	 *            参数
	 * @return 任意类型的返回值
	 */
	public abstract V compute(T t);

}
