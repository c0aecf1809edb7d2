/*
 * Holds the scene 5 assets by passing the game on to BaseStoryAsset; it adds no members of its
 * own.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene5;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicdrawboardScene5Asset extends BaseStoryAsset {

    public MagicdrawboardScene5Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
