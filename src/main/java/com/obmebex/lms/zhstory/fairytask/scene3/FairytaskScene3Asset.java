/*
 * Scene 3 asset holder; it only passes the game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.fairytask.scene3;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * 任务3素材
 */
public class FairytaskScene3Asset extends BaseStoryAsset {

    public FairytaskScene3Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
