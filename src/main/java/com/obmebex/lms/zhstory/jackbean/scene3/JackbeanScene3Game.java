/*
 * Lazily created single game instance for scene three, typed with its world and asset classes,
 * that reports AssetInfo.TYPE as its asset key.
 */
package com.obmebex.lms.zhstory.jackbean.scene3;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene3Game extends StoryGame<JackbeanScene3World, JackbeanScene3Asset> {

	/* 使用 getInstance 获得游戏类的单例 */

	private static JackbeanScene3Game instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static JackbeanScene3Game getInstance() {
		if (instance == null) {
			instance = new JackbeanScene3Game();
		}
		return instance;
	}

	/**
	 * 获得资源类型的标识
	 */
	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
