/*
 * Lazily created single instance of the scene 4 story game, which pairs ThreepigScene4World with
 * ThreepigScene4Asset and names itself with AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.threepig.scene4;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ThreepigScene4Game extends StoryGame<ThreepigScene4World, ThreepigScene4Asset> {

	private static ThreepigScene4Game instance;

	public static ThreepigScene4Game getInstance () {
		if (instance == null) {
			instance = new ThreepigScene4Game();
		}

		return instance;
	}

	@Override
	public String getGameName () {
		return AssetInfo.TYPE;
	}
}
