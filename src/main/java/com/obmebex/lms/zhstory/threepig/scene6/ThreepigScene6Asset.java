/*
 * Asset holder for scene 6 that passes the game straight to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.threepig.scene6;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * 故事场景 6 资源
 */
public class ThreepigScene6Asset extends BaseStoryAsset {

    public ThreepigScene6Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
