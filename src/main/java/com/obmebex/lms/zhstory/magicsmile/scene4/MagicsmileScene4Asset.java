/*
 * Scene asset class that only passes its owning game to BaseStoryAsset's constructor.
 */
package com.obmebex.lms.zhstory.magicsmile.scene4;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicsmileScene4Asset extends BaseStoryAsset {

	public MagicsmileScene4Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
