/*
 * Lazily creates one shared scene game that pairs the scene's world and asset types, and names it
 * with the scene's asset type string.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene2;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicdrawboardScene2Game extends StoryGame<MagicdrawboardScene2World, MagicdrawboardScene2Asset> {

	private static MagicdrawboardScene2Game instance;

	public static MagicdrawboardScene2Game getInstance() {
		if (instance == null) {
			instance = new MagicdrawboardScene2Game();
		}
		return instance;
	}

	@Override
	public String getGameName() {
		return AssetInfo.TYPE;
	}

}
