/*
 * Lazily created singleton that binds ChristmasScene1World and ChristmasScene1Asset into StoryGame
 * and names its asset list through AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.christmas.scene1;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene1Game extends StoryGame<ChristmasScene1World, ChristmasScene1Asset> {

    private static ChristmasScene1Game instance;

    /**
     * @return 单例模式
     */
    public static ChristmasScene1Game getInstance() {

        if (instance == null) {
            instance = new ChristmasScene1Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {

        return AssetInfo.TYPE;
    }


}
