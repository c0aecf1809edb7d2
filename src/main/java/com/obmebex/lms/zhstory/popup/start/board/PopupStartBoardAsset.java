/*
 * Supplies the start-board popup's assets by passing the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.popup.start.board;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * 开始黑板弹窗资源
 */
public class PopupStartBoardAsset extends BaseStoryAsset {

	public PopupStartBoardAsset(BaseGame<?, ?> game) {
		super(game);
	}
}
