/*
 * Story game for Christmas scene 10. It is reached through one lazily created instance and reports
 * AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.christmas.scene10;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene10Game extends StoryGame<ChristmasScene10World, ChristmasScene10Asset> {

	private static ChristmasScene10Game instance;

	/**
	 * The first call creates the instance, and every later call returns that same object.
	 */
	public static ChristmasScene10Game getInstance() {
		if (instance == null) {
			instance = new ChristmasScene10Game();
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
