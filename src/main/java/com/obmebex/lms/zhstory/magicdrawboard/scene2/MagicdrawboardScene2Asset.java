/*
 * Adds nothing to BaseStoryAsset; its constructor passes the game straight to the parent.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene2;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicdrawboardScene2Asset extends BaseStoryAsset {

	public MagicdrawboardScene2Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
