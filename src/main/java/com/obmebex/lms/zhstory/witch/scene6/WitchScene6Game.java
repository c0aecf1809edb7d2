/*
 * Lazily created singleton game binding the scene-six world and asset types; getType returns the
 * scene-six AssetInfo.TYPE key.
 */
package com.obmebex.lms.zhstory.witch.scene6;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class WitchScene6Game extends
		StoryGame<WitchScene6World, WitchScene6Asset> {

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

	private static WitchScene6Game instance;

	public static WitchScene6Game getInstance() {
		if (instance == null) {
			instance = new WitchScene6Game();
		}
		return instance;
	}
}
