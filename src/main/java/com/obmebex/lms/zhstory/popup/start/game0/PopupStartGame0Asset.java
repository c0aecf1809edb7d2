/*
 * Asset holder for the game0 popup that only passes its game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.popup.start.game0;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class PopupStartGame0Asset extends BaseStoryAsset {

    public PopupStartGame0Asset(BaseGame<?, ?> game) {
        super(game);
    }
}
