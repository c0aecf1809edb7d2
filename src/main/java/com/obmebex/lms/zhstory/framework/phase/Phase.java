package com.obmebex.lms.zhstory.framework.phase;

import com.obmebex.lms.zhstory.framework.BaseStoryAsset;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;

/**
 * Base class for phases in the phase queue. Don't use this directly.
 */
public abstract class Phase {
	// Reference to the world this phase belongs to
	protected BaseStoryWorld world;
	protected BaseStoryAsset asset;

	public Phase(BaseStoryWorld world) {
		this.world = world;
		// Cached at construction, so the world must already hold its story asset.
		this.asset = world.getStoryAsset();
	}
	
	/**
	 * Start running this phase. The world should call this when execution
	 * reaches this phase. It is up to this phase to make sure it will notify
	 * the world when it is finished (call world advancePhase)
	 */
	public abstract void execute();
}
