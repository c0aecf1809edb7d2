/*
 * Asset manager for the toast popup; it only forwards the game to BaseAsset.
 */
package com.obmebex.lms.zhstory.popup.christmas.toast;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

/**
 * 资源管理
 * 
 */
public class PopupChristmasToastAsset extends BaseAsset {

    public PopupChristmasToastAsset(BaseGame<?, ?> game) {
        super(game);
    }

}
