/*
 * Asset holder for scene 7; it only passes the game on to BaseStoryAsset's constructor.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene7;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicdrawboardScene7Asset extends BaseStoryAsset {


	public MagicdrawboardScene7Asset ( BaseGame<?, ?> game ) {
		super( game );

	}
}
