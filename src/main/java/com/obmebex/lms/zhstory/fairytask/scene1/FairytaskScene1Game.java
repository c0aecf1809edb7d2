/*
 * Entry class for scene one, binding its world and asset types and naming its asset table through
 * AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.fairytask.scene1;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * '场景一 - 成年礼' 游戏主类
 */
public class FairytaskScene1Game extends StoryGame<FairytaskScene1World, FairytaskScene1Asset> {

    private static FairytaskScene1Game instance;

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static FairytaskScene1Game getInstance() {
        if (instance == null) {
            instance = new FairytaskScene1Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
