/*
 * Asset holder for scene one that adds nothing to BaseStoryAsset and only passes the game to it.
 */
package com.obmebex.lms.zhstory.fairytask.scene1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class FairytaskScene1Asset extends BaseStoryAsset {

    public FairytaskScene1Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
