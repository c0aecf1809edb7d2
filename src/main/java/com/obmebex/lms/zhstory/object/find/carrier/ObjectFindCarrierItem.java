/*
 * Lazily created single item manager bound to the carrier game, so its first use also creates the
 * game if needed.
 */
package com.obmebex.lms.zhstory.object.find.carrier;

import com.obmebex.gdx.asset2.ItemManager;

public class ObjectFindCarrierItem extends ItemManager {

    private static ObjectFindCarrierItem instance;

    public static ObjectFindCarrierItem getInstance() {
        if (instance == null) {
            instance = new ObjectFindCarrierItem();
        }
        return instance;
    }

    public ObjectFindCarrierItem() {
        super(ObjectFindCarrierGame.getInstance());
    }
}
