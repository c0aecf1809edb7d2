/*
 * Asset holder for this scene. It adds nothing to BaseStoryAsset and only passes the game up.
 */
package com.obmebex.lms.zhstory.tree.pig.scene9;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class TreePigScene9Asset extends BaseStoryAsset {

    public TreePigScene9Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
