/*
 * Creates a single shared instance the first time getInstance is called. getType returns
 * "popup.start.game4" from this package's AssetInfo, which ties the game to that resource
 * manifest.
 */
package com.obmebex.lms.zhstory.popup.start.game4;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class PopupStartGame4Game extends StoryGame<PopupStartGame4World, PopupStartGame4Asset> {

    private static PopupStartGame4Game instance;

    public static PopupStartGame4Game getInstance() {
        if (instance == null) {
            instance = new PopupStartGame4Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
