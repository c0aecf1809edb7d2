/*
 * Asset holder for this scene that adds nothing to BaseStoryAsset beyond passing the game along.
 */
package com.obmebex.lms.zhstory.horseriver.scene6;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class HorseriverScene6Asset extends BaseStoryAsset {

	public HorseriverScene6Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
