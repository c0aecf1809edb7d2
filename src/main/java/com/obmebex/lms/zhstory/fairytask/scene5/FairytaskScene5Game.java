/*
 * Entry point for scene 5: a lazily created single FairytaskScene5Game, typed to its world and
 * asset classes, named by AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.fairytask.scene5;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class FairytaskScene5Game extends StoryGame<FairytaskScene5World, FairytaskScene5Asset> {

	private static FairytaskScene5Game instance;

	public static FairytaskScene5Game getInstance() {
		if (instance == null) {
			instance = new FairytaskScene5Game();
		}
		return instance;
	}

	@Override
	public String getGameName() {
		return AssetInfo.TYPE;
	}

}
