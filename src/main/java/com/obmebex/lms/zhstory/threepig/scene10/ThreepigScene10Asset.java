/*
 * Asset holder for scene ten; it adds nothing beyond passing the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.threepig.scene10;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 *
 * 资源
 */
public class ThreepigScene10Asset extends BaseStoryAsset {

    public ThreepigScene10Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
