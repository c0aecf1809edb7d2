/*
 * Game class for this scene, typed to its world and asset classes; getType ties it to the scene's
 * asset type string.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene4;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicdrawboardScene4Game extends StoryGame<MagicdrawboardScene4World, MagicdrawboardScene4Asset> {

    private static MagicdrawboardScene4Game instance;

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static MagicdrawboardScene4Game getInstance() {
        if (instance == null)
            instance = new MagicdrawboardScene4Game();
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
