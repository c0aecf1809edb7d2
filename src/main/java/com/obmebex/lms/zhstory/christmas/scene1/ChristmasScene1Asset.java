/*
 * Scene asset holder that adds nothing to BaseStoryAsset beyond passing the game through.
 */
package com.obmebex.lms.zhstory.christmas.scene1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene1Asset extends BaseStoryAsset {

	public ChristmasScene1Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
