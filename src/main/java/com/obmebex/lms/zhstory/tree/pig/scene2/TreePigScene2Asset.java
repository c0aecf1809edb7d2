/*
 * Binds scene-two assets to a game by handing the game straight to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.tree.pig.scene2;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class TreePigScene2Asset extends BaseStoryAsset {

    public TreePigScene2Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
