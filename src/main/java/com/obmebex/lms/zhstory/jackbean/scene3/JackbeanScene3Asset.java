/*
 * Scene-three asset holder that adds nothing to BaseStoryAsset and only hands the game to its
 * constructor.
 */
package com.obmebex.lms.zhstory.jackbean.scene3;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene3Asset extends BaseStoryAsset {

	public JackbeanScene3Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
