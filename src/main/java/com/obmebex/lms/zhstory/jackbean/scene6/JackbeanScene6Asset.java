/*
 * Scene 6 asset holder that only hands the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.jackbean.scene6;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene6Asset extends BaseStoryAsset {

    public JackbeanScene6Asset(BaseGame<?,?> game) {
        super(game);
    }

}
