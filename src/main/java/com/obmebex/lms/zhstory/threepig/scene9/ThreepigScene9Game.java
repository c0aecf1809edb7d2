/*
 * Binds this scene's world and asset types into StoryGame. It names the game by the asset table's
 * TYPE string, which ties it to that table.
 */
package com.obmebex.lms.zhstory.threepig.scene9;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ThreepigScene9Game extends StoryGame <ThreepigScene9World, ThreepigScene9Asset> {

	private static ThreepigScene9Game instance;

	/**
	 * Creates the single instance on the first call and returns the same object on every later
	 * call.
	 */
	public static ThreepigScene9Game getInstance() {
		if (instance == null) {
			instance = new ThreepigScene9Game();
		}
		return instance;
	}

	@Override
	public String getGameName() {
		return AssetInfo.TYPE;
	}
}
