/*
 * Adds nothing to BaseStoryAsset; its only constructor hands the game straight to the superclass.
 */
package com.obmebex.lms.zhstory.threepig.scene7;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ThreepigScene7Asset extends BaseStoryAsset {

    public ThreepigScene7Asset(BaseGame<?, ?> game) {
        super(game);

    }

}
