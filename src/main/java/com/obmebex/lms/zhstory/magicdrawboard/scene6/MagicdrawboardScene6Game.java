/*
 * Supplies the scene 6 game as a lazily created single instance, and reports AssetInfo.TYPE as its
 * type key.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene6;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicdrawboardScene6Game extends StoryGame<MagicdrawboardScene6World, MagicdrawboardScene6Asset> {
    private static MagicdrawboardScene6Game instance;

    public static MagicdrawboardScene6Game getInstance() {
        // The instance is created on the first call only; later calls return the same object.
        if (instance == null) {
            instance = new MagicdrawboardScene6Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
