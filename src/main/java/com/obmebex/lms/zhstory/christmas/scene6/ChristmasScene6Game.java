/*
 * Game for this scene, bound to its world and asset types and identified by the scene's asset key.
 */
package com.obmebex.lms.zhstory.christmas.scene6;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ChristmasScene6Game extends StoryGame<ChristmasScene6World, ChristmasScene6Asset> {

    private static ChristmasScene6Game instance;

    /**
     * Builds the single instance on the first call and returns that same object on every later
     * call.
     */
    public static ChristmasScene6Game getInstance() {

        if (instance == null) {

            instance = new ChristmasScene6Game();
        }

        return instance;
    }

    @Override
    public String getType() {
        // The same-package AssetInfo supplies this key, tying the game to the asset list above.
        return AssetInfo.TYPE;
    }
}
