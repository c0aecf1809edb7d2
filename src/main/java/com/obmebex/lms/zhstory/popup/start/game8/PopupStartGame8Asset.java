/*
 * Asset holder for this popup that adds nothing and passes the game straight to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.popup.start.game8;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class PopupStartGame8Asset extends BaseStoryAsset {

    public PopupStartGame8Asset(BaseGame<?, ?> game) {
        super(game);
    }

}
