/*
 * Asset holder for scene 17 that only passes the game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.jackbean.scene17;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene17Asset extends BaseStoryAsset {

	public JackbeanScene17Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
