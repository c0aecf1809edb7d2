/*
 * Entry point for scene 16: it creates one instance lazily, is typed to this scene's world and
 * asset classes, and reports this scene's asset type.
 */
package com.obmebex.lms.zhstory.jackbean.scene16;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene16Game extends StoryGame<JackbeanScene16World, JackbeanScene16Asset> {

	private static JackbeanScene16Game instance = null;

	public static JackbeanScene16Game getInstance() {
		if (instance == null) {
			instance = new JackbeanScene16Game();
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
