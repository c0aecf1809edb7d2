/*
 * Adds nothing to BaseStoryAsset; its only constructor hands the game straight to the superclass.
 */
package com.obmebex.lms.zhstory.threepig.scene8;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ThreepigScene8Asset extends BaseStoryAsset {

    public ThreepigScene8Asset(BaseGame<?, ?> game) {
        super(game);

    }

}
