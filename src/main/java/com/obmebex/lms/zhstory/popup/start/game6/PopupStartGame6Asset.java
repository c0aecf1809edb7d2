/*
 * Asset holder for this popup game; it only passes the game up to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.popup.start.game6;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class PopupStartGame6Asset extends BaseStoryAsset {

    public PopupStartGame6Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
