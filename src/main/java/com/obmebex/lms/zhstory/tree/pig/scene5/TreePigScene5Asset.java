/*
 * An asset holder for scene 5 that adds nothing to BaseStoryAsset and only passes the game up to
 * it.
 */
package com.obmebex.lms.zhstory.tree.pig.scene5;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class TreePigScene5Asset extends BaseStoryAsset
{

    public TreePigScene5Asset(BaseGame<?, ?> game)
    {
        super(game);
    }

}
