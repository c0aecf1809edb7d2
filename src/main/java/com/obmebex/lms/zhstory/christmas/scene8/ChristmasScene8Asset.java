/*
 * Asset holder for Christmas scene 8; it only passes the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.christmas.scene8;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene8Asset extends BaseStoryAsset {

	public ChristmasScene8Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
