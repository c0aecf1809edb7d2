/*
 * Lazily created singleton game for scene 7, typed by its world and asset classes; getType returns
 * the scene's asset type key.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene7;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicdrawboardScene7Game extends StoryGame<MagicdrawboardScene7World, MagicdrawboardScene7Asset> {
	
	// 游戏的单例类
	private static MagicdrawboardScene7Game instance;
	
	/**
	 * 获取游戏单例类
	 */
	public static MagicdrawboardScene7Game getInstance() {
		// The first call creates the instance, and every later call returns that same object.
		if (instance == null) {
			instance = new MagicdrawboardScene7Game();
		}
		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

}
