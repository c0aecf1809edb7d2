/*
 * Lazily created single game instance for this scene, typed to its world and asset classes, which
 * names AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.fairytask.scene2;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class FairytaskScene2Game extends StoryGame<FairytaskScene2World, FairytaskScene2Asset> {

    private static FairytaskScene2Game instance;

    public static FairytaskScene2Game getInstance() {
        if (instance == null) {
            instance = new FairytaskScene2Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
