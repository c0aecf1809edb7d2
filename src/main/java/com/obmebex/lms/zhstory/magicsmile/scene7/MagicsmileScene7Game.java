/*
 * Game entry for scene 7 that pairs its world and asset types and reports AssetInfo.TYPE as its
 * asset type.
 */
package com.obmebex.lms.zhstory.magicsmile.scene7;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicsmileScene7Game extends StoryGame<MagicsmileScene7World, MagicsmileScene7Asset>{

	private static MagicsmileScene7Game instance;

	public MagicsmileScene7Game() {
	}

	/**
	 * Creates the instance on the first call; later calls return the same object.
	 */
	public static MagicsmileScene7Game getInstance() {
		if (instance == null) {
			instance = new MagicsmileScene7Game();
		}
		return instance;
	}

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
