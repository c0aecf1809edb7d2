/*
 * Game for scene one, built by the first getInstance call and reused after that, whose type key is
 * the AssetInfo.TYPE of this package.
 */
package com.obmebex.lms.zhstory.horseriver.scene1;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class HorseriverScene1Game extends StoryGame<HorseriverScene1World, HorseriverScene1Asset> {
	
	private static HorseriverScene1Game gameInstance;
	
	public static HorseriverScene1Game getInstance() {
		if (gameInstance == null) {
			gameInstance = new HorseriverScene1Game();
		}
		return gameInstance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
