/*
 * Scene 4 asset holder that only hands the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.fairytask.scene4;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class FairytaskScene4Asset extends BaseStoryAsset {

	public FairytaskScene4Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
