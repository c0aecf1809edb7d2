/*
 * Lazily created single game for scene 9; its asset type is AssetInfo.TYPE, from which
 * BaseStoryAsset derives the root and shared folder paths.
 */
package com.obmebex.lms.zhstory.fairytask.scene9;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class FairytaskScene9Game extends StoryGame<FairytaskScene9World, FairytaskScene9Asset> {

    private static FairytaskScene9Game instance;

    public static FairytaskScene9Game getInstance() {
        if (instance == null) {
            instance = new FairytaskScene9Game();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
