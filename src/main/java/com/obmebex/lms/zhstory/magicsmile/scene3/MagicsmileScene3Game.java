/*
 * Lazily created single game object for this scene, typed to its world and asset classes,
 * reporting AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.magicsmile.scene3;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class MagicsmileScene3Game extends StoryGame<MagicsmileScene3World, MagicsmileScene3Asset> {

    private static MagicsmileScene3Game instance;

    /**
     * Not synchronized: the first caller creates the instance and later callers get the same
     * object.
     */
    public static MagicsmileScene3Game getInstance() {
        if (instance == null) {
            instance = new MagicsmileScene3Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
