/*
 * Supplies the scene 5 game as a lazily created single instance, and reports AssetInfo.TYPE as its
 * type key.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene5;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicdrawboardScene5Game extends StoryGame<MagicdrawboardScene5World, MagicdrawboardScene5Asset> {
    private static MagicdrawboardScene5Game instance;

    public static MagicdrawboardScene5Game getInstance() {
        // The instance is created on the first call only; later calls return the same object.
        if (instance == null) {
            instance = new MagicdrawboardScene5Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
