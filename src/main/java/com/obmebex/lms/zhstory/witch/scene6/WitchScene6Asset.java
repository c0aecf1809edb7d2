/*
 * Scene-six asset holder that only hands the game to BaseStoryAsset's constructor.
 */
package com.obmebex.lms.zhstory.witch.scene6;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class WitchScene6Asset extends BaseStoryAsset {
    public WitchScene6Asset(final BaseGame<?, ?> game) {
        super(game);
    }
}
