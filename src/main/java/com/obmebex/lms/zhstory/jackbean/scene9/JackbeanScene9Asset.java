/*
 * Binds the scene's asset container to a game by passing it to BaseStoryAsset, with nothing added.
 */
package com.obmebex.lms.zhstory.jackbean.scene9;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class JackbeanScene9Asset extends BaseStoryAsset {

    public JackbeanScene9Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
