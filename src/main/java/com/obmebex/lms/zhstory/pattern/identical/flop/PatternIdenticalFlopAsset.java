/*
 * Gives the flop game its asset class, which adds nothing to BaseStoryAsset beyond passing the
 * game to the constructor.
 */
package com.obmebex.lms.zhstory.pattern.identical.flop;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class PatternIdenticalFlopAsset extends BaseStoryAsset {

    public PatternIdenticalFlopAsset(BaseGame<?, ?> game) {
        super(game);
    }

}
