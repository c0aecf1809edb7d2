/*
 * Binds scene four's world and asset types to the story framework and exposes one lazily created
 * game instance.
 */
package com.obmebex.lms.zhstory.christmas.scene4;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene4Game extends StoryGame<ChristmasScene4World, ChristmasScene4Asset> {

    private static ChristmasScene4Game instance;

    /**
     * 获取单例的游戏实例
     */
    public static ChristmasScene4Game getInstance() {
        if (instance == null) {
            instance = new ChristmasScene4Game();
        }
        return instance;
    }

    /**
     * Reports this package's AssetInfo.TYPE as the game's type key.
     */
    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
