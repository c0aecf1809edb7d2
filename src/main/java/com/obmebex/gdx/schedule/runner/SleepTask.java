/*
 * Blocks the running thread for the given seconds; 1.5 becomes 1500 ms, and an interrupt ends it
 * early.
 */
package com.obmebex.gdx.schedule.runner;

/**
 * 等待指定秒数的Task
 */
public class SleepTask implements Runnable {

	private float seconds;

	public SleepTask(float seconds) {
		this.seconds = seconds;
	}

	public void run() {
		try {
			Thread.sleep((int) (this.seconds * 1000));
		} catch (InterruptedException e) {
		}
	}

}
