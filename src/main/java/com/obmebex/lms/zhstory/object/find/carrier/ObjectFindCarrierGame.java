/*
 * Lazily created single game object that binds the carrier world and asset types and reports the
 * carrier asset TYPE.
 */
package com.obmebex.lms.zhstory.object.find.carrier;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ObjectFindCarrierGame extends StoryGame<ObjectFindCarrierWorld, ObjectFindCarrierAsset> {
    private static ObjectFindCarrierGame instance;

    public static ObjectFindCarrierGame getInstance() {
        // The first call builds the instance; later calls return that same object.
        if (instance == null) {
            instance = new ObjectFindCarrierGame();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
