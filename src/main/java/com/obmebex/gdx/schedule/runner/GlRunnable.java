/*
 * Runs before() on the calling thread, then posts onGlThread() to the libGDX application thread
 * and blocks until it finishes. Without Gdx.app, only before() runs.
 */
package com.obmebex.gdx.schedule.runner;

import com.badlogic.gdx.Gdx;

import java.util.concurrent.CountDownLatch;

/**
 * 可运行在OpenGL线程里的Runnable
 */
public abstract class GlRunnable implements Runnable {

	@Override
	public void run() {
		before();
		if (Gdx.app != null) {
			final CountDownLatch latch = new CountDownLatch(1);
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					onGlThread();
					latch.countDown();
				}
			});
			try {
				// An interrupt returns early, while the posted work may still run later.
				latch.await();
			} catch (InterruptedException e) {

			}
		}
	}

	/**
	 * 先于OpenGL线程执行
	 */
	public abstract void before();

	/**
	 * 请确保在此实现的逻辑只对OpenGL上下文进行操作
	 */
	public abstract void onGlThread();

}
