/*
 * Scene 12 asset holder that only passes the game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.jackbean.scene12;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene12Asset extends BaseStoryAsset {

    public JackbeanScene12Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
