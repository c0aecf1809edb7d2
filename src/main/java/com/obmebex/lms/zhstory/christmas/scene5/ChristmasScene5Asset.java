/*
 * Scene 5 asset holder that adds nothing beyond BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.christmas.scene5;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ChristmasScene5Asset extends BaseStoryAsset {
        
    public ChristmasScene5Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
