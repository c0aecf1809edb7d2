/*
 * Asset holder for the gift popup; it only forwards the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.popup.christmas.gift;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class PopupChristmasGiftAsset extends BaseStoryAsset {

    /**
     * 构造函数
     *
     * @param game 游戏类
     */
    public PopupChristmasGiftAsset(BaseGame<?, ?> game) {
        super(game);
    }
}
