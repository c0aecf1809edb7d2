/*
 * Asset holder for the scene, typed into the game's generics. It adds nothing beyond
 * BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.threepig.scene9;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ThreepigScene9Asset extends BaseStoryAsset {

	public ThreepigScene9Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
