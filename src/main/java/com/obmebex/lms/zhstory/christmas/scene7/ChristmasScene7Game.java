/*
 * Game entry for Christmas scene 7, pairing its world and asset types; one instance is created on
 * the first getInstance call and reused afterwards.
 */
package com.obmebex.lms.zhstory.christmas.scene7;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene7Game extends StoryGame<ChristmasScene7World, ChristmasScene7Asset> {

	private static ChristmasScene7Game instance;

	/**
	 * 返回唯一GAME 实例对象
	 */
	public static ChristmasScene7Game getInstance() {
		if (instance == null) {
			instance = new ChristmasScene7Game();
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
	
}
