/*
 * Gives scene10 its own asset class, which only passes the game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.jackbean.scene10;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene10Asset extends BaseStoryAsset {
	public JackbeanScene10Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
