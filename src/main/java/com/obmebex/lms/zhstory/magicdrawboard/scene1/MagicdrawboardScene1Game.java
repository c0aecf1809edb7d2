/*
 * Game entry for this scene, kept as a single lazily created instance and tied to its asset table
 * by returning AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene1;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicdrawboardScene1Game extends
		StoryGame<MagicdrawboardScene1World, MagicdrawboardScene1Asset> {
	private static MagicdrawboardScene1Game instance;

	public static MagicdrawboardScene1Game getInstance() {
		if (instance == null) {
			instance = new MagicdrawboardScene1Game();
		}

		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
