/*
 * Lazily created singleton entry for scene 8 that ties ThreepigScene8World and ThreepigScene8Asset
 * together and reports this package's asset type.
 */
package com.obmebex.lms.zhstory.threepig.scene8;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * Game入口
 */
public class ThreepigScene8Game extends StoryGame<ThreepigScene8World, ThreepigScene8Asset> {

    private static ThreepigScene8Game instance;

    public static ThreepigScene8Game getInstance() {
        // Created on the first call; later calls return that same object.
        if (instance == null) {
            instance = new ThreepigScene8Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
