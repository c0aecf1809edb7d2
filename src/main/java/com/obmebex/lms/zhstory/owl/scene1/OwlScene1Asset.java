/*
 * Asset holder for owl scene 1 that adds nothing to what BaseStoryAsset does for the given game.
 */
package com.obmebex.lms.zhstory.owl.scene1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class OwlScene1Asset extends BaseStoryAsset {

	public OwlScene1Asset(BaseGame<?, ?> game) {
		super(game);
	}

}
