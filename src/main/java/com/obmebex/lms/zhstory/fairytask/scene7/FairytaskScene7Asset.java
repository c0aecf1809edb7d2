/*
 * Scene seven's asset holder; it adds nothing to BaseStoryAsset and only forwards the game.
 */
package com.obmebex.lms.zhstory.fairytask.scene7;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * Fairytask Scene7
 */
public class FairytaskScene7Asset extends BaseStoryAsset {

    public FairytaskScene7Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
