/*
 * Asset holder for scene two that adds nothing to BaseStoryAsset and only passes the game up to
 * it.
 */
package com.obmebex.lms.zhstory.horseriver.scene2;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class HorseriverScene2Asset extends BaseStoryAsset {

	public HorseriverScene2Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
