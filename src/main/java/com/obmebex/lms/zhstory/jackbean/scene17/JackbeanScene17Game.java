/*
 * Entry point for scene 17: it creates one instance lazily, is typed to this scene's world and
 * asset classes, and reports this scene's asset type.
 */
package com.obmebex.lms.zhstory.jackbean.scene17;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene17Game extends StoryGame<JackbeanScene17World, JackbeanScene17Asset> {

	private static JackbeanScene17Game instance = null;

	public static JackbeanScene17Game getInstance() {
		if (instance == null) {
			instance = new JackbeanScene17Game();
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
