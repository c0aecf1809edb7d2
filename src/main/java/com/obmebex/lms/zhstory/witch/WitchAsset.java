/*
 * Witch story asset class; it only forwards the game to BaseAsset.
 */
package com.obmebex.lms.zhstory.witch;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class WitchAsset extends BaseAsset {

	public WitchAsset(BaseGame<?, ?> game) {
        super(game);
	}
}
