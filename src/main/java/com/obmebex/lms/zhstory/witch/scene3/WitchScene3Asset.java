/*
 * Scene-3 asset class that adds nothing to BaseStoryAsset and only hands the game to the
 * superclass.
 */
package com.obmebex.lms.zhstory.witch.scene3;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class WitchScene3Asset extends BaseStoryAsset {

	public WitchScene3Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
