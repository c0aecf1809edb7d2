/*
 * Creates a single shared instance the first time getInstance is called. getType returns
 * "popup.start.game5" from this package's AssetInfo, which ties the game to that resource
 * manifest.
 */
package com.obmebex.lms.zhstory.popup.start.game5;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class PopupStartGame5Game extends StoryGame<PopupStartGame5World, PopupStartGame5Asset> {

    private static PopupStartGame5Game instance;

    public static PopupStartGame5Game getInstance() {
        if (instance == null) {
            instance = new PopupStartGame5Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
