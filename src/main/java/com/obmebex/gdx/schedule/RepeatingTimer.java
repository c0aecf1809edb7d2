/*
 * Drives a Runnable from a frame loop. Each update(delta) counts the remaining time down; once it
 * is at or below delta, the task fires. The timer is then rescheduled by interval, or stopped
 * after repeatCount + 1 fires unless repeatCount is INFINITE. update, stop and isRunning lock on
 * the running field.
 */
package com.obmebex.gdx.schedule;

public class RepeatingTimer {

	public static final int INFINITE = 2147483647;

	private float delay;
	private float interval;
	int repeatCount;
	private Runnable task;
	private float remaining;
	/**
	 * With the two-argument constructor repeatCount is 0, so the first fire makes fireCount 1 > 0
	 * and stops the timer.
	 */
	private float fireCount;
	private Boolean running = false;

	public RepeatingTimer(Runnable task, float delay, float interval, int repeatCount) {
		this.task = task;
		this.delay = delay;
		this.interval = interval;
		this.repeatCount = repeatCount;
		this.running = true;
		this.remaining = this.delay;
	}

	public RepeatingTimer(Runnable task, float delay) {
		this(task, delay, 0, 0);
	}

	public RepeatingTimer(Runnable task, float delay, float interval) {
		this(task, delay, interval, INFINITE);
	}

	public float getDelay() {
		return this.delay;
	}

	public void setDelay(float delay) {
		this.delay = delay;
	}

	public float getInterval() {
		return this.interval;
	}

	public void setInterval(float interval) {
		this.interval = interval;
	}

	public int getRepeatCount() {
		return this.repeatCount;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public float getRemaining() {
		return this.remaining;
	}

	public boolean isRunning() {
		synchronized (this.running) {
			return this.running;
		}
	}

	public void stop() {
		synchronized (this.running) {
			this.running = false;
		}
	}

	public void fire() {
		this.task.run();
	}

	public void update(float delta) {
		synchronized (this.running) {
			if (this.running) {
				if (this.remaining > delta) {
					this.remaining -= delta;
				} else {
					fire();
					this.fireCount += 1.0f;
					if ((this.fireCount > this.repeatCount) && (this.repeatCount != INFINITE)) {
						this.running = false;
					} else {
						// Carries the overshoot. With delay 1, interval 0.5 and delta 0.3, the
						// timer fires at remaining 0.1 and restarts at 0.1 + 0.5 - 0.3 = 0.3.
						this.remaining = this.remaining + this.interval - delta;
					}
				}
			}
		}
	}
}
