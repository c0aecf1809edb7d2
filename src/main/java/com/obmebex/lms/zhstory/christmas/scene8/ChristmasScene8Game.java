/*
 * Game entry for Christmas scene 8, pairing its world and asset types; one instance is created on
 * the first getInstance call and reused afterwards.
 */
package com.obmebex.lms.zhstory.christmas.scene8;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene8Game extends StoryGame<ChristmasScene8World, ChristmasScene8Asset> {

	private static ChristmasScene8Game instance;

	/**
	 * 返回唯一GAME 实例对象
	 */
	public static ChristmasScene8Game getInstance() {
		if (instance == null) {
			instance = new ChristmasScene8Game();
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
	
}
