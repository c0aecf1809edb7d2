/*
 * Lazily creates one shared game on the first getInstance call and reports this scene's
 * AssetInfo.TYPE as its asset type, pairing the world and asset classes.
 */
package com.obmebex.lms.zhstory.threepig.scene11;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ThreepigScene11Game extends StoryGame<ThreepigScene11World, ThreepigScene11Asset> {

    private static ThreepigScene11Game instance;

    public static ThreepigScene11Game getInstance() {
        if (instance == null) {
            instance = new ThreepigScene11Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
