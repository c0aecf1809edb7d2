/*
 * Lazily creates one shared TreePigScene7Game and names it by this package's TYPE key, binding it
 * to the scene-seven world and asset types.
 */
package com.obmebex.lms.zhstory.tree.pig.scene7;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class TreePigScene7Game extends StoryGame<TreePigScene7World, TreePigScene7Asset> {

    /** 类实例 */
    private static TreePigScene7Game instance;

    /**
     * 获取类实例
     * 
     * @return 返回单例
     */
    public static TreePigScene7Game getInstance() {
        // The first call creates the instance and every later call returns that same object.
        if (instance == null) {
            instance = new TreePigScene7Game();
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
