/*
 * Scene 7 asset holder that only hands the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.magicsmile.scene7;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicsmileScene7Asset extends BaseStoryAsset {

	public MagicsmileScene7Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
