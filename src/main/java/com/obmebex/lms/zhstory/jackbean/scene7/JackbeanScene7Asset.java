/*
 * Asset holder for scene 7 that adds nothing to BaseStoryAsset and only forwards the game to it.
 */
package com.obmebex.lms.zhstory.jackbean.scene7;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene7Asset extends BaseStoryAsset {

    public JackbeanScene7Asset(BaseGame<?, ?> gameIn) {
        super(gameIn);
    }
}
