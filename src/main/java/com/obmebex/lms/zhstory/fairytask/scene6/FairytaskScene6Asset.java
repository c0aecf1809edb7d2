/*
 * Scene six's asset holder; it adds nothing to BaseStoryAsset and only forwards the game.
 */
package com.obmebex.lms.zhstory.fairytask.scene6;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * Fairytask Scene6
 */
public class FairytaskScene6Asset extends BaseStoryAsset {

    public FairytaskScene6Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
