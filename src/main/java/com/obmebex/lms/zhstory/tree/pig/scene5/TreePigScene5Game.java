/*
 * Lazily creates one shared game for scene 5, ties it to its world and asset types, and selects
 * the asset list through AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.tree.pig.scene5;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class TreePigScene5Game extends StoryGame<TreePigScene5World, TreePigScene5Asset>
{

    /**
     * 单例游戏对象
     */
    private static TreePigScene5Game instance;

    public static TreePigScene5Game getInstance()
    {
        if (instance == null)
        {
            instance = new TreePigScene5Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        // AssetInfo resolves to this package's class, so the scene 5 list is the one selected.
        return AssetInfo.TYPE;
    }

}
