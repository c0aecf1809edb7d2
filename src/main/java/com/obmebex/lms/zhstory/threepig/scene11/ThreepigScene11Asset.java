/*
 * Passes the game straight to BaseStoryAsset and adds nothing for this scene.
 */
package com.obmebex.lms.zhstory.threepig.scene11;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ThreepigScene11Asset extends BaseStoryAsset {

    public ThreepigScene11Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
