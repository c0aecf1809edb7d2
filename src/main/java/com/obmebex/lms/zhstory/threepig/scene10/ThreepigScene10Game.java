/*
 * Game entry for scene ten, typed to ThreepigScene10World and ThreepigScene10Asset. It is reached
 * through one lazily created instance, built on the first getInstance call, and reports the
 * scene-ten AssetInfo.TYPE as its game name.
 */
package com.obmebex.lms.zhstory.threepig.scene10;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 *
 * 游戏主程序
 */
public class ThreepigScene10Game extends StoryGame<ThreepigScene10World, ThreepigScene10Asset> {

    // 单例
    private static ThreepigScene10Game instance;

    /**
     * 返回单例
     *
     * @return 仅有
     */
    public static ThreepigScene10Game getInstance() {
        if (instance == null) {
            instance = new ThreepigScene10Game();
        }
        return instance;
    }

    @Override
    public String getGameName() {
        return AssetInfo.TYPE;
    }

}
