/*
 * Asset holder for this scene, typed into the game's generics; it adds no behaviour.
 */
package com.obmebex.lms.zhstory.tree.pig.scene1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class TreePigScene1Asset extends BaseStoryAsset {

	public TreePigScene1Asset(BaseGame<?, ?> game) {
		super(game);
	}
}
