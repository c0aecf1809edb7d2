/*
 * Holds one lazily created game instance typed with this story's world and asset classes, and
 * reports AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.count.object.icecream;

import com.obmebex.lms.zhstory.StoryActivity;

/**
 * 游戏对象（单例）
 */
public class CountObjectIcecreamGame extends StoryActivity<CountObjectIcecreamWorld, CountObjectIcecreamAsset> {
    private static CountObjectIcecreamGame instance;

    public static CountObjectIcecreamGame getInstance() {
        // The first call creates the instance; later calls return that same object.
        if (instance == null) {
            instance = new CountObjectIcecreamGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
