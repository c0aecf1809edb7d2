/*
 * Ties the scene's world and asset types to StoryGame and reports AssetInfo.TYPE as the key for
 * this scene's assets; getInstance lazily creates one shared instance.
 */
package com.obmebex.lms.zhstory.magicsmile.scene5;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicsmileScene5Game extends StoryGame<MagicsmileScene5World, MagicsmileScene5Asset> {

	private static MagicsmileScene5Game instance = null;

	/**
	 * Creates the instance on the first call and returns that same object afterwards; the public
	 * constructor can still make others.
	 */
	public static MagicsmileScene5Game getInstance() {
		if (instance == null) {
			instance = new MagicsmileScene5Game();
		}

		return instance;
	}

	public MagicsmileScene5Game() {
		super();
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
