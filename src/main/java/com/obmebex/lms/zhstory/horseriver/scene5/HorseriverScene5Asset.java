/*
 * Scene-five asset holder that adds nothing to BaseStoryAsset and only passes the game to its
 * constructor.
 */
package com.obmebex.lms.zhstory.horseriver.scene5;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class HorseriverScene5Asset extends BaseStoryAsset {
    public HorseriverScene5Asset(BaseGame<?, ?> game) {
        super(game);
    }
    
}
