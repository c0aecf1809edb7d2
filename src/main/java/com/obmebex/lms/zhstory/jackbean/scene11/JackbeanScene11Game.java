/*
 * Keeps one lazily created scene 11 game, typed to its world and asset classes, and reports this
 * scene's asset table key.
 */
package com.obmebex.lms.zhstory.jackbean.scene11;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene11Game extends StoryGame<JackbeanScene11World, JackbeanScene11Asset> {

	private static JackbeanScene11Game instance = null;

	/**
	 * The first call creates the instance, and every later call returns that same object.
	 */
	public static JackbeanScene11Game getInstance() {
		if (instance == null) {
			instance = new JackbeanScene11Game();
		}
		return instance;
	}
	
	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
