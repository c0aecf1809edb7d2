/*
 * Entry point for scene seven, binding its world and asset types and reporting the scene seven
 * type key.
 */
package com.obmebex.lms.zhstory.fairytask.scene7;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * Fairytask Scene7 游戏入口
 */
public class FairytaskScene7Game extends StoryGame<FairytaskScene7World, FairytaskScene7Asset> {

    private static FairytaskScene7Game instance;

    /**
     * Built lazily on the first call; every later call returns that same instance.
     */
    public static FairytaskScene7Game getInstance() {
        if (instance == null) {
            instance = new FairytaskScene7Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
