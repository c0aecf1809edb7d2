/*
 * Lazily created single instance of the scene's story game, typed to its world and asset classes,
 * reporting AssetInfo.TYPE as its type.
 */
package com.obmebex.lms.zhstory.christmas.scene9;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene9Game extends StoryGame<ChristmasScene9World, ChristmasScene9Asset> {

    private static ChristmasScene9Game instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ChristmasScene9Game getInstance() {
        if (instance == null) {
            instance = new ChristmasScene9Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
