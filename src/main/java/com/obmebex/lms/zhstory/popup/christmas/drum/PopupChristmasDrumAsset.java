/*
 * Asset holder for the drum popup; it only forwards the game to BaseAsset.
 */
package com.obmebex.lms.zhstory.popup.christmas.drum;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class PopupChristmasDrumAsset extends BaseAsset {

    /**
     * 构造函数
     *
     * @param game 游戏类
     */
    public PopupChristmasDrumAsset(BaseGame<?, ?> game) {
        super(game);
    }
}
