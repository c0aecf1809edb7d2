/*
 * Game entry point for this scene, tying the world and asset types together.
 */
package com.obmebex.lms.zhstory.threepig.scene3;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ThreepigScene3Game extends StoryGame<ThreepigScene3World, ThreepigScene3Asset>{

    private static ThreepigScene3Game instance;

    /**
     * Created lazily on first call and reused afterwards.
     */
    public static ThreepigScene3Game getInstance() {
        if (instance == null) {
            instance = new ThreepigScene3Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        // Links this game to the asset list declared in AssetInfo.
        return AssetInfo.TYPE;
    }
}
