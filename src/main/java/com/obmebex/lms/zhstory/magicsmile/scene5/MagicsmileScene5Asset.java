/*
 * Scene-specific asset holder that only forwards the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.magicsmile.scene5;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicsmileScene5Asset extends BaseStoryAsset {

	public MagicsmileScene5Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
