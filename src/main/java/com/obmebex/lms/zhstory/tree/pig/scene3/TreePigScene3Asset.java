/*
 * Binds scene-three assets to a game by passing the game straight to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.tree.pig.scene3;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class TreePigScene3Asset extends BaseStoryAsset {

    public TreePigScene3Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
