/*
 * Asset holder for the music box popup; it only passes the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.popup.christmas.musicbox;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class PopupChristmasMusicboxAsset extends BaseStoryAsset {

	public PopupChristmasMusicboxAsset(BaseGame<?, ?> game) {
		super(game);
	}
}
