/*
 * Scene 6 story game, a lazily created singleton that reports the scene 6 asset type.
 */
package com.obmebex.lms.zhstory.magicsmile.scene6;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicsmileScene6Game extends StoryGame<MagicsmileScene6World, MagicsmileScene6Asset> {

	private static MagicsmileScene6Game instance;

	public static MagicsmileScene6Game getInstance() {
		if (instance == null) {
			instance = new MagicsmileScene6Game();
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
