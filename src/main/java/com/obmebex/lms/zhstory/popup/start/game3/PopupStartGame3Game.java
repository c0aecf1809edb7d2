/*
 * Entry point for the game3 popup, kept as one lazily created instance whose game name is the
 * game3 asset table's TYPE string.
 */
package com.obmebex.lms.zhstory.popup.start.game3;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 游戏入口设置类
 *
 */
public class PopupStartGame3Game extends StoryGame<PopupStartGame3World, PopupStartGame3Asset> {

    private static PopupStartGame3Game instance;

    public static PopupStartGame3Game getInstance() {
        if (instance == null) {
            instance = new PopupStartGame3Game();
        }
        return instance;
    }

    @Override
    public String getGameName() {
        return AssetInfo.TYPE;
    }
}
