/*
 * Asset holder for scene 11; it adds nothing to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.christmas.scene11;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene11Asset extends BaseStoryAsset {

    public ChristmasScene11Asset (BaseGame<?, ?> game) {
        super(game);
    }
}
