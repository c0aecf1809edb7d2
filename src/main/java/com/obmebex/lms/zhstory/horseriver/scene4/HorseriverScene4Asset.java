/*
 * Scene-four asset holder that adds nothing to BaseStoryAsset and only passes the game to its
 * constructor.
 */
package com.obmebex.lms.zhstory.horseriver.scene4;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class HorseriverScene4Asset extends BaseStoryAsset {
    public HorseriverScene4Asset(BaseGame<?, ?> game) {
        super(game);
    }
    
}
