package com.obmebex.lms.zhstory.framework.phase;

import com.obmebex.lms.zhstory.framework.BaseStoryWorld;

/**
 * Execute a custom method when story reaches this phase. This is meant to execute a
 * short method (e.g. start an animation, display some text etc)
 *
 */
public abstract class AbstractPhase extends Phase {
	/**
	 * Only re-declares execute as abstract and adds no behaviour to Phase.
	 */
	public AbstractPhase(BaseStoryWorld world) {
		super(world);
	}

	@Override
	public abstract void execute();

}
