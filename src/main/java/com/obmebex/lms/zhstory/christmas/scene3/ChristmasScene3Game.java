/*
 * Binds scene three's world and asset types to the story framework and exposes one lazily created
 * game instance.
 */
package com.obmebex.lms.zhstory.christmas.scene3;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene3Game extends StoryGame<ChristmasScene3World, ChristmasScene3Asset> {

    private static ChristmasScene3Game instance;

    /**
     * 获取单例的游戏实例
     */
    public static ChristmasScene3Game getInstance() {
        if (instance == null) {
            instance = new ChristmasScene3Game();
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
