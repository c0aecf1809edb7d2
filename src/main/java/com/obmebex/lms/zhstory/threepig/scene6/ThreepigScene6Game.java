/*
 * Scene 6 story game, kept as one lazily created instance that reports the scene 6 asset type.
 */
package com.obmebex.lms.zhstory.threepig.scene6;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 故事场景 6
 */
public class ThreepigScene6Game extends StoryGame<ThreepigScene6World, ThreepigScene6Asset> {

    private static ThreepigScene6Game instance;

    public static ThreepigScene6Game getInstance() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new ThreepigScene6Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
