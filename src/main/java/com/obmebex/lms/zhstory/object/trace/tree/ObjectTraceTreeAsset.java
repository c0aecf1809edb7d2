/*
 * Asset holder for the tree-tracing game that adds nothing to what BaseStoryAsset does for the
 * given game.
 */
package com.obmebex.lms.zhstory.object.trace.tree;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ObjectTraceTreeAsset extends BaseStoryAsset {

	public ObjectTraceTreeAsset(BaseGame<?, ?> game) {
		super(game);
	}

}
