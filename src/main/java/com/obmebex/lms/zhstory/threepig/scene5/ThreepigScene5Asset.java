/*
 * Scene-five asset holder that only passes the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.threepig.scene5;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ThreepigScene5Asset extends BaseStoryAsset {

    public ThreepigScene5Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
