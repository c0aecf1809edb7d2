/*
 * Scene 5 asset holder that only hands the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.fairytask.scene5;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class FairytaskScene5Asset extends BaseStoryAsset {

	public FairytaskScene5Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
