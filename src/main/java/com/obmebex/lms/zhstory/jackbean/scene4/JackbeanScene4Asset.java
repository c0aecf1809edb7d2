/*
 * Scene-4 asset holder that only passes its game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.jackbean.scene4;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene4Asset extends BaseStoryAsset {

	public JackbeanScene4Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
