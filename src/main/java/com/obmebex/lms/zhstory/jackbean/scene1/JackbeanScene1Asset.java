/*
 * Gives scene1 its own asset class, which only passes the game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.jackbean.scene1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene1Asset extends BaseStoryAsset {
	public JackbeanScene1Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
