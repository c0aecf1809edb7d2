/*
 * Game entry for the scene, typed to its world and asset classes. getInstance creates one instance
 * on first call and returns it afterwards, and the asset type comes from AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.tree.pig.scene9;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class TreePigScene9Game extends StoryGame<TreePigScene9World, TreePigScene9Asset> {

    private static TreePigScene9Game instance = null;

    public static TreePigScene9Game getInstance() {
        if (instance == null) {
            instance = new TreePigScene9Game();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
