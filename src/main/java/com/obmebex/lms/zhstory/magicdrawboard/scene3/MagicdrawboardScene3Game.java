/*
 * Holds one lazily created game for scene three, binds its world and asset types, and reports
 * AssetInfo.TYPE as the asset type to load.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene3;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicdrawboardScene3Game extends StoryGame<MagicdrawboardScene3World, MagicdrawboardScene3Asset> {

    private static MagicdrawboardScene3Game instance;

    public static MagicdrawboardScene3Game getInstance() {
        if (instance == null) {
            instance = new MagicdrawboardScene3Game();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
