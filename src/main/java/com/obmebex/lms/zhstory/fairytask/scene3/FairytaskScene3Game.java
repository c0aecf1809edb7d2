/*
 * Scene 3 story game, created lazily as a single shared instance on the first getInstance call;
 * getType returns this package's AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.fairytask.scene3;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 任务3游戏
 */
public class FairytaskScene3Game extends StoryGame<FairytaskScene3World, FairytaskScene3Asset> {

    private static FairytaskScene3Game instance;

    public static FairytaskScene3Game getInstance() {
        if (instance == null) {
            instance = new FairytaskScene3Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
