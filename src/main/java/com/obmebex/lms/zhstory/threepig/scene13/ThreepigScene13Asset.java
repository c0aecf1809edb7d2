/*
 * Holds the scene-13 assets by handing the game to BaseStoryAsset, adding nothing of its own.
 */
package com.obmebex.lms.zhstory.threepig.scene13;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * 场景素材资源定义类
 **/
public class ThreepigScene13Asset extends BaseStoryAsset {
    public ThreepigScene13Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
