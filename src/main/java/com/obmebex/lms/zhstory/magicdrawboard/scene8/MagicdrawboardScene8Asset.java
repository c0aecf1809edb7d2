/*
 * Asset holder for scene 8; it only passes the game on to BaseStoryAsset's constructor.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene8;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicdrawboardScene8Asset extends BaseStoryAsset {

	public MagicdrawboardScene8Asset ( BaseGame<?, ?> game ) {
		super( game );
	}
}
