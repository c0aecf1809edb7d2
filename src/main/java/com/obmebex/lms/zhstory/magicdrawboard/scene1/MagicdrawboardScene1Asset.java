/*
 * Asset holder for this scene that adds nothing to BaseStoryAsset and only passes the game to it.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicdrawboardScene1Asset extends BaseStoryAsset {

	public MagicdrawboardScene1Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
