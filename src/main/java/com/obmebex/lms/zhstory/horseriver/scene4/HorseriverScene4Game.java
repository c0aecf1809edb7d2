/*
 * Binds the scene-four world and asset types into a StoryGame and exposes one shared instance
 * whose type key comes from AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.horseriver.scene4;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class HorseriverScene4Game extends StoryGame<HorseriverScene4World, HorseriverScene4Asset> {

    private static HorseriverScene4Game instance;
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HorseriverScene4Game getInstance() {
        if (instance == null) {
            instance = new HorseriverScene4Game();
        }
        return instance;
    }

    /**
     * Reports the scene-four catalog key so the matching asset list is used.
     */
    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
