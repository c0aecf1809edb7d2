/*
 * Asset holder for the scene; it adds nothing to BaseStoryAsset and only forwards the game to it.
 */
package com.obmebex.lms.zhstory.christmas.scene2;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * 游戏资源管理
 *
 */
public class ChristmasScene2Asset extends BaseStoryAsset {

    public ChristmasScene2Asset( BaseGame<?, ?> game ) {
        super( game );
    }
}
