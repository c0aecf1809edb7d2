/*
 * Scene asset holder that only passes the game on to BaseStoryAsset and adds nothing of its own.
 */
package com.obmebex.lms.zhstory.fairytask.scene2;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class FairytaskScene2Asset extends BaseStoryAsset {

	public FairytaskScene2Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
