/*
 * Runs a tween on the world's tween manager and completes the action from the tween's callback.
 */
package com.obmebex.lms.zhstory.framework.step;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.lms.zhstory.framework.BaseStoryWorld;

public class TweenAction extends Action {

	private BaseStoryWorld world;
	private BaseTween tween;

	public TweenAction(BaseStoryWorld world, BaseTween tween) {
		this.world = world;
		this.tween = tween;
	}

	/**
	 * @return the tween
	 */
	public BaseTween getTween() {
		return tween;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmebex.lms.zhstory.framework.step.Action#execute()
	 */
	@Override
	public void execute() {
		// The callback ignores the event type and replaces any callback already set on the tween,
		// so any event it receives completes the action.
		tween.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				notifyComplete();
			}
		});
		tween.start(world.getTweenManager());
	}

}
