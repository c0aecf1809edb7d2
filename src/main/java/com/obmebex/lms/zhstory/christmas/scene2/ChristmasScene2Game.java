/*
 * Game entry for the second Christmas scene, tying its world and asset types together and naming
 * itself by AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.christmas.scene2;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene2Game extends StoryGame<ChristmasScene2World, ChristmasScene2Asset> {

    private static ChristmasScene2Game instance;

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static ChristmasScene2Game getInstance() {
        if (instance == null) {
            instance = new ChristmasScene2Game();
        }
        return instance;
    }

    @Override
    public String getGameName() {
        return AssetInfo.TYPE;
    }
}
