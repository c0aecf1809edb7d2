/*
 * Supplies one shared scene-7 game, created lazily by getInstance, that pairs JackbeanScene7World
 * with JackbeanScene7Asset and reports AssetInfo.TYPE as its type.
 */
package com.obmebex.lms.zhstory.jackbean.scene7;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 场景七：杰克爬到城堡的窗子上，看到巨人和一堆金币。
 */
public class JackbeanScene7Game extends StoryGame<JackbeanScene7World, JackbeanScene7Asset> {

    /**
     * 单例模式
     */
    private static JackbeanScene7Game instance = null;

    public static JackbeanScene7Game getInstance() {
        // The first call creates the game, and every later call returns that same object.
        if (instance == null) {
            instance = new JackbeanScene7Game();
        }
        return instance;
    }


    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
