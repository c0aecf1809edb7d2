/*
 * Story asset holder for this scene that only passes the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.threepig.scene3;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ThreepigScene3Asset extends BaseStoryAsset {

    public ThreepigScene3Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
