/*
 * Asset holder for this scene that adds nothing to BaseStoryAsset and only passes the game to its
 * constructor.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene4;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicdrawboardScene4Asset extends BaseStoryAsset {

    public MagicdrawboardScene4Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
