/*
 * Holds scene 13's assets; it adds nothing to BaseStoryAsset and only passes the game on.
 */
package com.obmebex.lms.zhstory.jackbean.scene13;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene13Asset extends BaseStoryAsset {

    public JackbeanScene13Asset(BaseGame<?, ?> gameInstance) {
        super(gameInstance);
    }
    
}
