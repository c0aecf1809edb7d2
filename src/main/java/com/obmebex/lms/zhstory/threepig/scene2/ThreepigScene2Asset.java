/*
 * Asset holder for scene2 that adds nothing to BaseStoryAsset and only passes the game on.
 */
package com.obmebex.lms.zhstory.threepig.scene2;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ThreepigScene2Asset extends BaseStoryAsset {

	public ThreepigScene2Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
