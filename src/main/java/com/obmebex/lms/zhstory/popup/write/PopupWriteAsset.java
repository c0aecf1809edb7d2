/*
 * Asset holder for the writing popup that only hands the game to BaseAsset.
 */
package com.obmebex.lms.zhstory.popup.write;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class PopupWriteAsset extends BaseAsset {

    public PopupWriteAsset(BaseGame<?, ?> game) {
        super(game);
    }
}
