/*
 * Asset holder for scene14 that adds nothing to BaseStoryAsset and only passes the game on.
 */
package com.obmebex.lms.zhstory.threepig.scene14;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ThreepigScene14Asset extends BaseStoryAsset {

	public ThreepigScene14Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
