/*
 * Story asset holder for this scene; it only forwards the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.magicsmile.scene1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class MagicsmileScene1Asset extends BaseStoryAsset {

    public MagicsmileScene1Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
