/*
 * Plugs the scene-three world and asset types into StoryGame. getInstance builds one instance on
 * first call and returns it afterwards, and getAssetType gives this package's AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.tree.pig.scene3;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class TreePigScene3Game extends StoryGame<TreePigScene3World, TreePigScene3Asset> {

    private static TreePigScene3Game instance;

    public static TreePigScene3Game getInstance() {
        if (instance == null) {
            instance = new TreePigScene3Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
