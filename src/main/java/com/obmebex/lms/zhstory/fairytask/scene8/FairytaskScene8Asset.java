/*
 * Scene 8 asset holder; all loading behaviour is inherited from BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.fairytask.scene8;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class FairytaskScene8Asset extends BaseStoryAsset {

    public FairytaskScene8Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
