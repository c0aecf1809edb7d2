/*
 * Asset holder for scene 16 that only passes the game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.jackbean.scene16;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene16Asset extends BaseStoryAsset {

	public JackbeanScene16Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
