/*
 * Single lazily created game for the scratch popup, pairing PopupScratchWorld with
 * PopupScratchAsset and reporting AssetInfo.TYPE as its type.
 */
package com.obmebex.lms.zhstory.popup.scratch;

import com.obmebex.lms.zhstory.PopupActivity;

public class PopupScratchGame extends PopupActivity<PopupScratchWorld ,PopupScratchAsset> {

	private static PopupScratchGame instance;
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static PopupScratchGame getInstance(){
		if(instance == null){
			instance = new PopupScratchGame();
		}
		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
