/*
 * Asset holder for scene four that only passes the game through to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.christmas.scene4;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene4Asset extends BaseStoryAsset {

    public ChristmasScene4Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
