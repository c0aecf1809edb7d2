/*
 * Lazily created scene-4 game singleton that is built on the first getInstance call and reused
 * afterwards; it names AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.jackbean.scene4;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene4Game extends StoryGame<JackbeanScene4World, JackbeanScene4Asset> {

	private static JackbeanScene4Game instance;

	public static JackbeanScene4Game getInstance() {
		if (instance == null) {
			instance = new JackbeanScene4Game();
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
