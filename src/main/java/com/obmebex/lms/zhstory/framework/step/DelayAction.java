/*
 * Completes after a delay: execute hands a timer task with the given duration to the world's
 * scheduler, and the task's run calls notifyComplete.
 */
package com.obmebex.lms.zhstory.framework.step;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;

/**
 * 使用世界自带计时器，延时后完成
 * 
 */
public class DelayAction extends Action {

	private BaseStoryWorld world;
	private float duration;

	public DelayAction(BaseStoryWorld world, float duration) {
		this.world = world;
		this.duration = duration;
	}

	/**
	 * @return the duration
	 */
	public float getDuration() {
		return duration;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmebex.lms.zhstory.framework.step.Action#execute()
	 */
	@Override
	public void execute() {
		// Each execute schedules a new task, so executing twice completes twice.
		world.schedule(new Timer.Task() {
			@Override
			public void run() {
				notifyComplete();
			}
		}, duration);
	}

}
