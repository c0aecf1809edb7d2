/*
 * Asset holder for scene 4 that passes the game to BaseStoryAsset and adds nothing else.
 */
package com.obmebex.lms.zhstory.threepig.scene4;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ThreepigScene4Asset extends BaseStoryAsset {

	/**
	 * 构造函数
	 */
	public ThreepigScene4Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
