/*
 * Gives the link game its asset class, which only passes the game to the BaseStoryAsset
 * constructor.
 */
package com.obmebex.lms.zhstory.pattern.identical.linkgame;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class PatternIdenticalLinkgameAsset extends BaseStoryAsset {

    public PatternIdenticalLinkgameAsset(BaseGame<?, ?> game) {
        super(game);
    }

}
