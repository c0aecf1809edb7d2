/*
 * Asset holder for the machine popup that only passes the game to BaseAsset.
 */
package com.obmebex.lms.zhstory.popup.machine;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class PopupMachineAsset extends BaseAsset{

    public PopupMachineAsset(BaseGame<?, ?> game) {
        super(game);
    }
}
