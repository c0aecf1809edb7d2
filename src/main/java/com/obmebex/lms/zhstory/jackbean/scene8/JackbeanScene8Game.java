/*
 * Lazily creates one shared game for this scene, typed to its world and asset classes, and names
 * it with AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.jackbean.scene8;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene8Game extends StoryGame<JackbeanScene8World, JackbeanScene8Asset> {
	private static JackbeanScene8Game instance;

	public static JackbeanScene8Game getInstance() {
		if (instance == null) {
			instance = new JackbeanScene8Game();
		}
		return instance;
	}

	@Override
	public String getGameName() {
		return AssetInfo.TYPE;
	}

}
