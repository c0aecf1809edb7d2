/*
 * Scene 11 asset holder that only passes the game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.jackbean.scene11;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene11Asset extends BaseStoryAsset {

    public JackbeanScene11Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
