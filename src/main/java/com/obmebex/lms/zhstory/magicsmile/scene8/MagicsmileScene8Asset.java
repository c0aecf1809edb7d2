/*
 * Asset holder for the magicsmile scene-8 story; it only forwards the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.magicsmile.scene8;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * 游戏入口的资源
 */
public class MagicsmileScene8Asset extends BaseStoryAsset {

    public MagicsmileScene8Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
