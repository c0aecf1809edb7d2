/*
 * Shared story game for witch scene 1, created on the first getInstance call; getAssetType returns
 * the scene1 key "witch.scene1".
 */
package com.obmebex.lms.zhstory.witch.scene1;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class WitchScene1Game extends StoryGame<WitchScene1World, WitchScene1Asset>  {

	private static WitchScene1Game instance;
	
	public static WitchScene1Game getInstance() {
		if (instance == null) {
			instance = new WitchScene1Game();
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
