/*
 * Singleton game for owl scene 1, created on the first getInstance call and typed with its world
 * and asset classes.
 */
package com.obmebex.lms.zhstory.owl.scene1;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class OwlScene1Game extends StoryGame<OwlScene1World, OwlScene1Asset> {

	private static OwlScene1Game instance;

	// 单例模式，请勿修改
	public static OwlScene1Game getInstance() {
		if (instance == null) {
			instance = new OwlScene1Game();
		}
		return instance;
	}

	/**
	 * 获取游戏资源名称
	 */
	@Override
	public String getGameName() {
		// Assets are looked up under the "owl.scene1" type key.
		return AssetInfo.TYPE;
	}

}
