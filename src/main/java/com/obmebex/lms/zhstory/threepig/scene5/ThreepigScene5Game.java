/*
 * Scene-five game entry that keeps one shared instance and reports the scene-five asset table
 * type.
 */
package com.obmebex.lms.zhstory.threepig.scene5;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 游戏主程序
 */
public class ThreepigScene5Game extends StoryGame<ThreepigScene5World, ThreepigScene5Asset> {

    private static ThreepigScene5Game instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ThreepigScene5Game getInstance() {
        if (instance == null) {
            instance = new ThreepigScene5Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
