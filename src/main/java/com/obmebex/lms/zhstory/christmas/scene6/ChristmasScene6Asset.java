/*
 * Scene asset holder that only hands the game to BaseStoryAsset and adds nothing more.
 */
package com.obmebex.lms.zhstory.christmas.scene6;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene6Asset extends BaseStoryAsset {

    public ChristmasScene6Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
