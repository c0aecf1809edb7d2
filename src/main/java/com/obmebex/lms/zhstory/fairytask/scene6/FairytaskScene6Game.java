/*
 * Entry point for scene six, binding its world and asset types and reporting the scene six asset
 * type key.
 */
package com.obmebex.lms.zhstory.fairytask.scene6;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * Fairytask Scene6
 */
public class FairytaskScene6Game extends StoryGame<FairytaskScene6World, FairytaskScene6Asset> {

    private static FairytaskScene6Game instance;

    /**
     * The instance is created on the first call and returned unchanged on every later call.
     */
    public static FairytaskScene6Game getInstance() {
        if (instance == null) {
            instance = new FairytaskScene6Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
