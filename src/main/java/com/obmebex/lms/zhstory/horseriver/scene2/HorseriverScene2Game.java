/*
 * Game for scene two, built by the first getInstance call and reused after that, whose type key is
 * the AssetInfo.TYPE of this package.
 */
package com.obmebex.lms.zhstory.horseriver.scene2;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class HorseriverScene2Game extends StoryGame<HorseriverScene2World, HorseriverScene2Asset> {
	
	private static HorseriverScene2Game gameInstance;
	
	public static HorseriverScene2Game getInstance() {
		if (gameInstance == null) {
			gameInstance = new HorseriverScene2Game();
		}
		return gameInstance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
