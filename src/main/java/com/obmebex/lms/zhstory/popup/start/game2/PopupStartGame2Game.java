/*
 * Entry point for the game2 popup, kept as one lazily created instance whose game name is the
 * game2 asset table's TYPE string.
 */
package com.obmebex.lms.zhstory.popup.start.game2;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 游戏入口设置类
 *
 */
public class PopupStartGame2Game extends StoryGame<PopupStartGame2World, PopupStartGame2Asset> {

    private static PopupStartGame2Game instance;

    public static PopupStartGame2Game getInstance() {
        if (instance == null) {
            instance = new PopupStartGame2Game();
        }
        return instance;
    }

    @Override
    public String getGameName() {
        return AssetInfo.TYPE;
    }
}
