/*
 * Lazily created single game object for the game0 popup that binds its world and asset types and
 * reports AssetInfo.TYPE as its name.
 */
package com.obmebex.lms.zhstory.popup.start.game0;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class PopupStartGame0Game extends StoryGame<PopupStartGame0World, PopupStartGame0Asset> {

    private static PopupStartGame0Game instance;

    public static PopupStartGame0Game getInstance() {
        if (instance == null) {
            instance = new PopupStartGame0Game();
        }
        return instance;
    }

    @Override
    public String getGameName() {
        return AssetInfo.TYPE;
    }

}
