/*
 * Asset holder for the scratch popup that only passes the game on to BaseAsset.
 */
package com.obmebex.lms.zhstory.popup.scratch;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class PopupScratchAsset extends BaseAsset {

	public PopupScratchAsset(BaseGame<?, ?> game) {
		super(game);
	}
}
