/*
 * Story game for scene 11, reached through a lazily created singleton, that reports the scene-11
 * asset type.
 */
package com.obmebex.lms.zhstory.christmas.scene11;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene11Game extends StoryGame<ChristmasScene11World, ChristmasScene11Asset> {

    private static ChristmasScene11Game instance;

    public static ChristmasScene11Game getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new ChristmasScene11Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
