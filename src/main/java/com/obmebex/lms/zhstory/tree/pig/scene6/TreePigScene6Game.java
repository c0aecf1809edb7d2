/*
 * Lazily creates one shared TreePigScene6Game and names it by this package's TYPE key, binding it
 * to the scene-six world and asset types.
 */
package com.obmebex.lms.zhstory.tree.pig.scene6;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class TreePigScene6Game extends StoryGame<TreePigScene6World, TreePigScene6Asset> {

    /** 类实例 */
    private static TreePigScene6Game instance;

    /**
     * 获取类实例
     * 
     * @return 返回单例
     */
    public static TreePigScene6Game getInstance() {
        // The first call creates the instance and every later call returns that same object.
        if (instance == null) {
            instance = new TreePigScene6Game();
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
