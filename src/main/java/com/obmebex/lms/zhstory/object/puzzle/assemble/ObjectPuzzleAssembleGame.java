/*
 * Lazily created singleton activity for the assemble game, typed with its world and asset; the
 * piece classes reach the world through getInstance, and getType returns AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.object.puzzle.assemble;

import com.obmebex.lms.zhstory.StoryActivity;

/**
 * object.puzzle.assemble 模版
 *
 */
public class ObjectPuzzleAssembleGame extends
		StoryActivity<ObjectPuzzleAssembleWorld, ObjectPuzzleAssembleAsset> {

	private static ObjectPuzzleAssembleGame instance;

	public static ObjectPuzzleAssembleGame getInstance() {
		// The first call creates the instance and later calls return that same object.
		if (instance == null) {
			instance = new ObjectPuzzleAssembleGame();
		}
		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

}
