/*
 * Lazily created singleton game for scene three, typed to its world and asset classes, which names
 * itself with AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.horseriver.scene3;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 场景游戏类，提供场景单例
 */
public class HorseriverScene3Game extends StoryGame<HorseriverScene3World, HorseriverScene3Asset> {
	private static HorseriverScene3Game instance;

	public static HorseriverScene3Game getInstance() {
		if (instance == null) {
			instance = new HorseriverScene3Game();
		}
		return instance;
	}

	@Override
	public String getGameName() {
		return AssetInfo.TYPE;
	}
}
