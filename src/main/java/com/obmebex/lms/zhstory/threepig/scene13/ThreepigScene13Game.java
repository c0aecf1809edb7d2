/*
 * Single game object for scene 13 that binds its world and asset types and reports the scene-13
 * asset type.
 */
package com.obmebex.lms.zhstory.threepig.scene13;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ThreepigScene13Game extends StoryGame<ThreepigScene13World, ThreepigScene13Asset> {

    private static ThreepigScene13Game instance;

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static ThreepigScene13Game getInstance() {
        if (instance == null) {
            instance = new ThreepigScene13Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
