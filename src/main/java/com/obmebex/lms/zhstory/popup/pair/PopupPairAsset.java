/*
 * Asset holder for the pair popup that only passes the game to BaseAsset.
 */
package com.obmebex.lms.zhstory.popup.pair;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class PopupPairAsset extends BaseAsset {
    public PopupPairAsset(BaseGame<?, ?> game) {
        super(game);
    }
}
