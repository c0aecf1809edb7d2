package com.obmebex.lms.zhstory.threepig.scene12;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * Adds nothing to BaseStoryAsset. It exists to fill the asset type parameter of
 * ThreepigScene12Game.
 */
public class ThreepigScene12Asset extends BaseStoryAsset {

    public ThreepigScene12Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
