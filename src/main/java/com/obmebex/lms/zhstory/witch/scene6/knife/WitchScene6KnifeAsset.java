/*
 * Knife-activity asset holder that only passes the game to BaseAsset's constructor.
 */
package com.obmebex.lms.zhstory.witch.scene6.knife;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class WitchScene6KnifeAsset extends BaseAsset {
    public WitchScene6KnifeAsset(final BaseGame<?, ?> game) {
        super(game);
    }
}
