/*
 * Single scene 2 game, created lazily, typed to its world and asset classes, which reports the
 * scene 2 asset type.
 */
package com.obmebex.lms.zhstory.magicsmile.scene2;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicsmileScene2Game extends StoryGame<MagicsmileScene2World, MagicsmileScene2Asset> {

    private static MagicsmileScene2Game instance;

    /**
     * The first call creates the game; every later call returns that same object.
     */
    public static MagicsmileScene2Game getInstance() {
        if (MagicsmileScene2Game.instance == null) {
            MagicsmileScene2Game.instance = new MagicsmileScene2Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
