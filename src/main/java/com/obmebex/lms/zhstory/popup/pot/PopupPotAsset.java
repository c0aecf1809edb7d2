/*
 * Asset holder for the pot popup that adds nothing to BaseAsset beyond passing the game on.
 */
package com.obmebex.lms.zhstory.popup.pot;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class PopupPotAsset extends BaseAsset {

	public PopupPotAsset(BaseGame<?, ?> game) {
		super(game);
	}

}
