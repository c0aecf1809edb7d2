/*
 * Passes the game activity to BaseStoryAsset and adds no behaviour of its own.
 */
package com.obmebex.lms.zhstory.witch.scene9;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class WitchScene9Asset extends BaseStoryAsset {

    public WitchScene9Asset(BaseGame<?, ?> gameActivity) {
        super(gameActivity);
    }

}
