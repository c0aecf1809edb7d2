/*
 * Adds nothing to BaseStoryAsset, so the scene gets only the shared font and dialog bubbles.
 */
package com.obmebex.lms.zhstory.fairytask.scene9;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class FairytaskScene9Asset extends BaseStoryAsset {

    public FairytaskScene9Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
