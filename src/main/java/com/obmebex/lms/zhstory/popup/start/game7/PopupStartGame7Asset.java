/*
 * Asset holder for this popup game; it only passes the game up to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.popup.start.game7;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class PopupStartGame7Asset extends BaseStoryAsset {

    public PopupStartGame7Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
