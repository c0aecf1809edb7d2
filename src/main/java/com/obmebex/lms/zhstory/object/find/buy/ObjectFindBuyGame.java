/*
 * Lazily created singleton StoryGame that pairs ObjectFindBuyWorld with ObjectFindBuyAsset and
 * names its asset table through AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.object.find.buy;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 游戏主程序入口
 */
public class ObjectFindBuyGame extends StoryGame<ObjectFindBuyWorld, ObjectFindBuyAsset> {

    private static ObjectFindBuyGame instance;

    public static ObjectFindBuyGame getInstance () {
        if (instance == null) {
            instance = new ObjectFindBuyGame();
        }

        return instance;
    }

    // 提供资源清单类型
    @Override
    public String getAssetType () {
        return AssetInfo.TYPE;
    }

}
