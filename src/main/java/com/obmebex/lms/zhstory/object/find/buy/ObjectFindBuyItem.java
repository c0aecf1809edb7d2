/*
 * Lazily created singleton ItemManager bound to the ObjectFindBuyGame instance, which its
 * constructor fetches and creates if needed.
 */
package com.obmebex.lms.zhstory.object.find.buy;

import com.obmebex.gdx.asset2.ItemManager;

public class ObjectFindBuyItem extends ItemManager {

    // 所有物品
    private static ObjectFindBuyItem instance;

    public static ObjectFindBuyItem getInstance () {
        if (instance == null) {
            instance = new ObjectFindBuyItem();
        }

        return instance;
    }

    public ObjectFindBuyItem () {
        super(ObjectFindBuyGame.getInstance());
    }

}
