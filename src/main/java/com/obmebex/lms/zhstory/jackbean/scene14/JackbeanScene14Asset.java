/*
 * Holds scene 14's assets; it adds nothing to BaseStoryAsset and only passes the game on.
 */
package com.obmebex.lms.zhstory.jackbean.scene14;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene14Asset extends BaseStoryAsset {

    public JackbeanScene14Asset(BaseGame<?, ?> gameInstance) {
        super(gameInstance);
    }
    
}
