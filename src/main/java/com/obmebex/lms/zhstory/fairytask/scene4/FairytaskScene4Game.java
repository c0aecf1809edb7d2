/*
 * Entry point for scene 4: a lazily created single FairytaskScene4Game, typed to its world and
 * asset classes, named by AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.fairytask.scene4;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class FairytaskScene4Game extends StoryGame<FairytaskScene4World, FairytaskScene4Asset> {

	private static FairytaskScene4Game instance;

	public static FairytaskScene4Game getInstance() {
		if (instance == null) {
			instance = new FairytaskScene4Game();
		}
		return instance;
	}

	@Override
	public String getGameName() {
		return AssetInfo.TYPE;
	}

}
