/*
 * Entry point of the music box popup, pairing its world and asset types and returning
 * AssetInfo.TYPE as its type key.
 */
package com.obmebex.lms.zhstory.popup.christmas.musicbox;

import com.obmebex.lms.zhstory.PopupActivity;

public class PopupChristmasMusicboxGame extends PopupActivity<PopupChristmasMusicboxWorld, PopupChristmasMusicboxAsset> {

	private static PopupChristmasMusicboxGame instance;

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static PopupChristmasMusicboxGame getInstance() {
		if (instance == null) {
			instance = new PopupChristmasMusicboxGame();
		}

		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
