/*
 * Scene 1 asset class; it only forwards the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.witch.scene1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class WitchScene1Asset extends BaseStoryAsset {

	public WitchScene1Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
