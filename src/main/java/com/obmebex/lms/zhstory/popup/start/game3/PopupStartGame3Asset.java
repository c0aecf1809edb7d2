/*
 * Asset holder for the game3 popup that adds nothing and passes the game straight to
 * BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.popup.start.game3;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * 游戏资源管理与加载类
 *
 */
public class PopupStartGame3Asset extends BaseStoryAsset {

    public PopupStartGame3Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
