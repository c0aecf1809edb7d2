/*
 * Game for this scene, reached through one lazily created shared instance and keyed to this
 * scene's asset list.
 */
package com.obmebex.lms.zhstory.magicsmile.scene1;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicsmileScene1Game extends StoryGame<MagicsmileScene1World, MagicsmileScene1Asset> {

    // 单例模式
    private static MagicsmileScene1Game instance;
    public static MagicsmileScene1Game getInstance() {
        // The instance is created on the first call, and later calls return that same object.
        if (instance == null) {
            instance = new MagicsmileScene1Game();
        }
        return instance;
    }

    @Override
    public String getType() {
    	return AssetInfo.TYPE;
    }
}
