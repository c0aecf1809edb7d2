/*
 * Lazily creates one shared game for scene 4, ties it to its world and asset types, and selects
 * the asset list through AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.tree.pig.scene4;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class TreePigScene4Game extends StoryGame<TreePigScene4World, TreePigScene4Asset>
{

    /**
     * 单例游戏对象
     */
    private static TreePigScene4Game instance;

    public static TreePigScene4Game getInstance()
    {
        if (instance == null)
        {
            instance = new TreePigScene4Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        // AssetInfo resolves to this package's class, not the base class, so the scene 4 list is
        // the one selected.
        return AssetInfo.TYPE;
    }

}
