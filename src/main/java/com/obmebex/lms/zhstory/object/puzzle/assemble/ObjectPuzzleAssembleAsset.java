/*
 * Asset holder for the assemble game; it only passes the game to BaseAsset and adds nothing of its
 * own.
 */
package com.obmebex.lms.zhstory.object.puzzle.assemble;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class ObjectPuzzleAssembleAsset extends BaseAsset {

	public ObjectPuzzleAssembleAsset(BaseGame<?, ?> game) {
		super(game);
	}

}
