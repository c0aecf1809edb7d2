/*
 * Asset holder for scene one; it adds nothing beyond passing the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.threepig.scene1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 *
 * 资源
 */
public class ThreepigScene1Asset extends BaseStoryAsset {

    public ThreepigScene1Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
