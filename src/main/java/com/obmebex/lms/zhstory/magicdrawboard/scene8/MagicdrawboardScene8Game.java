/*
 * Lazily created singleton game for scene 8, typed by its world and asset classes; getType returns
 * the scene's asset type key.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene8;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicdrawboardScene8Game extends StoryGame<MagicdrawboardScene8World, MagicdrawboardScene8Asset> {
	
	// 游戏的单例类
	private static MagicdrawboardScene8Game instance;
	
	/**
	 * 获取游戏单例类
	 */
	public static MagicdrawboardScene8Game getInstance() {
		// The first call creates the instance, and every later call returns that same object.
		if (instance == null) {
			instance = new MagicdrawboardScene8Game();
		}
		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

}
