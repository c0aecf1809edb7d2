/*
 * Asset holder for Christmas scene 10; it adds nothing and passes the game straight to
 * BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.christmas.scene10;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene10Asset extends BaseStoryAsset {

	public ChristmasScene10Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
