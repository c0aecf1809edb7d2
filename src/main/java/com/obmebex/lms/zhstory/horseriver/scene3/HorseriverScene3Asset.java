/*
 * Scene three's asset holder; all of its behavior comes from BaseStoryAsset, built from the owning
 * game.
 */
package com.obmebex.lms.zhstory.horseriver.scene3;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * 资源类
 */
public class HorseriverScene3Asset extends BaseStoryAsset {

    public HorseriverScene3Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
