/*
 * Holds the scene 6 assets by passing the game on to BaseStoryAsset; it adds no members of its
 * own.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene6;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicdrawboardScene6Asset extends BaseStoryAsset {

    public MagicdrawboardScene6Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
