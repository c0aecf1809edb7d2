/*
 * Entry point for the magicsmile scene-8 story: a lazily created single instance whose type string
 * comes from the package's AssetInfo table.
 */
package com.obmebex.lms.zhstory.magicsmile.scene8;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 这是游戏入口
 */
public class MagicsmileScene8Game extends StoryGame<MagicsmileScene8World, MagicsmileScene8Asset> {
     private static MagicsmileScene8Game instance;

    public static MagicsmileScene8Game getInstance() {
        if (instance == null) {
            instance = new MagicsmileScene8Game();
        }
        return instance;
    }

    @Override
    public String getType() {
       return AssetInfo.TYPE;
    }
}
