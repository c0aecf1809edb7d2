/*
 * Scene 2 asset class that only passes the game to the BaseStoryAsset constructor.
 */
package com.obmebex.lms.zhstory.magicsmile.scene2;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * Scene2 相关资源
 *
 */
public class MagicsmileScene2Asset extends BaseStoryAsset {

	public MagicsmileScene2Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
