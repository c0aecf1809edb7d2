/*
 * An asset holder for scene 4 that adds nothing to BaseStoryAsset and only passes the game up to
 * it.
 */
package com.obmebex.lms.zhstory.tree.pig.scene4;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class TreePigScene4Asset extends BaseStoryAsset
{

    public TreePigScene4Asset(BaseGame<?, ?> game)
    {
        super(game);
    }

}
