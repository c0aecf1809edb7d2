/*
 * Scene12 asset holder that only hands its game to BaseStoryAsset and adds nothing else.
 */
package com.obmebex.lms.zhstory.christmas.scene12;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene12Asset extends BaseStoryAsset {

    public ChristmasScene12Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
