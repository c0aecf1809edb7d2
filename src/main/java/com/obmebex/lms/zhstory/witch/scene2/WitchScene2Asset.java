/*
 * Scene-2 asset class that adds nothing to BaseAsset and only hands the game to the superclass.
 */
package com.obmebex.lms.zhstory.witch.scene2;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class WitchScene2Asset extends BaseAsset {

	public WitchScene2Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
