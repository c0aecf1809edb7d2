/*
 * Lazily creates one shared TreePigScene8Game and names it by this package's TYPE key, binding it
 * to the scene-eight world and asset types.
 */
package com.obmebex.lms.zhstory.tree.pig.scene8;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class TreePigScene8Game extends StoryGame<TreePigScene8World, TreePigScene8Asset> {

    /** 类实例 */
    private static TreePigScene8Game instance;

    /**
     * 获取类实例
     * 
     * @return 返回单例
     */
    public static TreePigScene8Game getInstance() {
        // The first call creates the instance and every later call returns that same object.
        if (instance == null) {
            instance = new TreePigScene8Game();
        }
        return instance;
    }

    @Override
    public String getGameName() {
        // The unqualified AssetInfo resolves to this package's class, not the imported framework
        // parent.
        return AssetInfo.TYPE;
    }
}
