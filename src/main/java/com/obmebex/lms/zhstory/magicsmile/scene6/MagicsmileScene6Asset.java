/*
 * Scene 6 asset holder that adds nothing to BaseStoryAsset beyond passing the game up.
 */
package com.obmebex.lms.zhstory.magicsmile.scene6;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicsmileScene6Asset extends BaseStoryAsset {

	public MagicsmileScene6Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
