/*
 * Builds a TweenAction from tweens the world creates: a delay-only tween, or a zoom tween built
 * from a world point, a scale and a duration.
 */
package com.obmebex.lms.zhstory.framework.step;

import com.obmebex.lms.zhstory.framework.BaseStoryWorld;

/**
 * 世界过度效果
 * 
 */
public class WorldTweenAction extends TweenAction {

	/**
	 * 伪动画（仅延时）
	 */
	public WorldTweenAction(BaseStoryWorld world, float duration) {
		super(world, world.createDelayTween(duration));
	}

	/**
	 * 动画
	 */
	public WorldTweenAction(BaseStoryWorld world, float worldX, float worldY, float scale, float duration) {
		super(world, world.createZoomTween(worldX, worldY, scale, duration));
	}

}
