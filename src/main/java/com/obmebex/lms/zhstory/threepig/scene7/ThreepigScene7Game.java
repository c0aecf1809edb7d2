/*
 * Lazily created singleton entry for scene 7 that ties ThreepigScene7World and ThreepigScene7Asset
 * together and reports this package's asset type.
 */
package com.obmebex.lms.zhstory.threepig.scene7;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * Game入口
 */
public class ThreepigScene7Game extends StoryGame<ThreepigScene7World, ThreepigScene7Asset> {

    private static ThreepigScene7Game instance;

    public static ThreepigScene7Game getInstance() {
        // Created on the first call; later calls return that same object.
        if (instance == null) {
            instance = new ThreepigScene7Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
