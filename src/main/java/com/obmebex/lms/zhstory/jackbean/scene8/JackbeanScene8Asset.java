/*
 * Passes the game to BaseStoryAsset and adds nothing of its own.
 */
package com.obmebex.lms.zhstory.jackbean.scene8;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene8Asset extends BaseStoryAsset {

	public JackbeanScene8Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
