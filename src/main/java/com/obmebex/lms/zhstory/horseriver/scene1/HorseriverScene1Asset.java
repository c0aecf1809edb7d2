/*
 * Asset holder for scene one that adds nothing to BaseStoryAsset and only passes the game up to
 * it.
 */
package com.obmebex.lms.zhstory.horseriver.scene1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class HorseriverScene1Asset extends BaseStoryAsset {

	public HorseriverScene1Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
