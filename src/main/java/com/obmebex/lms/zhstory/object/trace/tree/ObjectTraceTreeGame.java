/*
 * Singleton game for the tree-tracing activity, created on the first getInstance call and typed
 * with its world and asset classes.
 */
package com.obmebex.lms.zhstory.object.trace.tree;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ObjectTraceTreeGame extends StoryGame<ObjectTraceTreeWorld, ObjectTraceTreeAsset> {

	private static ObjectTraceTreeGame instance;

	public static ObjectTraceTreeGame getInstance() {
		if (instance == null) {
			instance = new ObjectTraceTreeGame();
		}
		return instance;
	}

	/**
	 * 获取游戏资源名称
	 */
	@Override
	public String getGameName() {
		// Uses the asset type key, so assets are looked up under "object.trace.tree".
		return AssetInfo.TYPE;
	}

}
