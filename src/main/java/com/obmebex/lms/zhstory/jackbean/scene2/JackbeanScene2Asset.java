/*
 * Asset holder for scene 2; it adds nothing to BaseStoryAsset and only passes the game up to the
 * base constructor.
 */
package com.obmebex.lms.zhstory.jackbean.scene2;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene2Asset extends BaseStoryAsset {

	public JackbeanScene2Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
