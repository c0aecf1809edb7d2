/*
 * Binds the scene-five world and asset types into a StoryGame and exposes one shared instance
 * whose type key comes from AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.horseriver.scene5;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class HorseriverScene5Game extends StoryGame<HorseriverScene5World, HorseriverScene5Asset> {

    private static HorseriverScene5Game instance;
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HorseriverScene5Game getInstance() {
        if (instance == null) {
            instance = new HorseriverScene5Game();
        }
        return instance;
    }

    /**
     * Reports the scene-five catalog key so the matching asset list is used.
     */
    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
