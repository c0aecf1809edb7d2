/*
 * Scene-three asset holder that only passes the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene3;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicdrawboardScene3Asset extends BaseStoryAsset {

    public MagicdrawboardScene3Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
