/*
 * Lazily created single game object for this scene, binding its world and asset types and naming
 * itself with AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.magicsmile.scene4;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicsmileScene4Game extends StoryGame<MagicsmileScene4World, MagicsmileScene4Asset> {

	private static MagicsmileScene4Game instance;

	public static MagicsmileScene4Game getInstance() {
		if (instance == null) {
			instance = new MagicsmileScene4Game();
		}
		return instance;
	}
	
	@Override
	public String getGameName() {
		return AssetInfo.TYPE;
	}
	
}
