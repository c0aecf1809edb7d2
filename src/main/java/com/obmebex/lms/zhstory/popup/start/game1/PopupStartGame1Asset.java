/*
 * Asset holder for the game1 popup that only passes its game on to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.popup.start.game1;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class PopupStartGame1Asset extends BaseStoryAsset {

    public PopupStartGame1Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
