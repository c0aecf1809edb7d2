/*
 * Asset holder for this scene that adds no behaviour and only passes the game on to
 * BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.christmas.scene9;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene9Asset extends BaseStoryAsset {

    public ChristmasScene9Asset(BaseGame<?,?> game) {
        super(game);
    }

}
