/*
 * Asset holder for Christmas scene 7; it only passes the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.christmas.scene7;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene7Asset extends BaseStoryAsset {

	public ChristmasScene7Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
