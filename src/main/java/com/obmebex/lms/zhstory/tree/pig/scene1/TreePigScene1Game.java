/*
 * Binds this scene's world and asset types into StoryGame. It names the game by the asset table's
 * TYPE string.
 */
package com.obmebex.lms.zhstory.tree.pig.scene1;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class TreePigScene1Game extends StoryGame <TreePigScene1World, TreePigScene1Asset> {

	private static TreePigScene1Game instance;

	/**
	 * Lazily creates one instance on the first call and returns it on every later call.
	 */
	public static TreePigScene1Game getInstance() {
		if (instance == null) {
			instance = new TreePigScene1Game();
		}
		return instance;
	}

	@Override
	public String getGameName() {
		return AssetInfo.TYPE;
	}
}
