/*
 * Passes the game activity to BaseAsset and adds no behaviour of its own.
 */
package com.obmebex.lms.zhstory.witch.scene7.star;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class WitchScene7StarAsset extends BaseAsset {

    public WitchScene7StarAsset(BaseGame<?, ?> gameActivity) {
        super(gameActivity);
    }

}
