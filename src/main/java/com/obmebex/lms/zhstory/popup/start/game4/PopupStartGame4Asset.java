/*
 * Asset holder for this game; its constructor only passes the game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.popup.start.game4;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class PopupStartGame4Asset extends BaseStoryAsset {

	public PopupStartGame4Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
