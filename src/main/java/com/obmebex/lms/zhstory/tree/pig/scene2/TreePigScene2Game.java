/*
 * Plugs the scene-two world and asset types into StoryGame and keeps one shared instance, which
 * GrassMowController reaches through getInstance.
 */
package com.obmebex.lms.zhstory.tree.pig.scene2;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class TreePigScene2Game extends StoryGame<TreePigScene2World, TreePigScene2Asset> {

    private static TreePigScene2Game instance;

    public static TreePigScene2Game getInstance() {
        if (instance == null) {
            instance = new TreePigScene2Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        // Resolves to this package's AssetInfo subclass, since the asset2 base is not imported.
        return AssetInfo.TYPE;
    }
}
