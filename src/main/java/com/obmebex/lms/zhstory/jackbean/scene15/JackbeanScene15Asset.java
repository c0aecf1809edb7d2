/*
 * Holds scene 15's assets; it adds nothing to BaseStoryAsset and only passes the game on.
 */
package com.obmebex.lms.zhstory.jackbean.scene15;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene15Asset extends BaseStoryAsset {

    public JackbeanScene15Asset(BaseGame<?, ?> gameInstance) {
        super(gameInstance);
    }
    
}
