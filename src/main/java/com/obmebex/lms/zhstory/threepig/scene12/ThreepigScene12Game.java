/*
 * Lazily creates one shared game on the first getInstance call and reports this scene's
 * AssetInfo.TYPE as its asset type, pairing the world and asset classes.
 */
package com.obmebex.lms.zhstory.threepig.scene12;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ThreepigScene12Game extends StoryGame<ThreepigScene12World, ThreepigScene12Asset> {

    private static ThreepigScene12Game instance;

    public static ThreepigScene12Game getInstance() {
        if (instance == null) {
            instance = new ThreepigScene12Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
