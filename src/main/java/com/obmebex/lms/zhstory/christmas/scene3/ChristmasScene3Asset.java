/*
 * Asset holder for scene three that adds nothing beyond passing the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.christmas.scene3;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene3Asset extends BaseStoryAsset {
    public ChristmasScene3Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
