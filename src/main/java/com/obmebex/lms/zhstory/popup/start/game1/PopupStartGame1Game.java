/*
 * Lazily created single game object for the game1 popup that binds its world and asset types and
 * reports AssetInfo.TYPE as its name.
 */
package com.obmebex.lms.zhstory.popup.start.game1;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class PopupStartGame1Game extends StoryGame<PopupStartGame1World, PopupStartGame1Asset> {

    private static PopupStartGame1Game instance;

    public static PopupStartGame1Game getInstance() {
        if (instance == null) {
            instance = new PopupStartGame1Game();
        }
        return instance;
    }

    @Override
    public String getGameName() {
        return AssetInfo.TYPE;
    }
}
