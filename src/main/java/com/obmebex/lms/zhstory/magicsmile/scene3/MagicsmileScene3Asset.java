/*
 * Scene asset holder that only passes the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.magicsmile.scene3;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicsmileScene3Asset extends BaseStoryAsset {

    public MagicsmileScene3Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
