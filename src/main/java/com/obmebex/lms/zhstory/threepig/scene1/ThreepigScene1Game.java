/*
 * Game entry for scene one, typed to ThreepigScene1World and ThreepigScene1Asset. It is reached
 * through one lazily created instance, built on the first getInstance call, and reports the
 * scene-one AssetInfo.TYPE as its game name.
 */
package com.obmebex.lms.zhstory.threepig.scene1;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 *
 * 游戏主程序
 */
public class ThreepigScene1Game extends StoryGame<ThreepigScene1World, ThreepigScene1Asset> {

    // 单例
    private static ThreepigScene1Game instance;

    /**
     * 返回单例
     *
     * @return 仅有
     */
    public static ThreepigScene1Game getInstance() {
        if (instance == null) {
            instance = new ThreepigScene1Game();
        }
        return instance;
    }

    @Override
    public String getGameName() {
        return AssetInfo.TYPE;
    }

}
