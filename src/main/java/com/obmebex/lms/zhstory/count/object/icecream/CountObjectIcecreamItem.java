/*
 * ItemManager bound to the game singleton, with a lazily created shared instance; constructing one
 * also creates the game instance if none exists yet.
 */
package com.obmebex.lms.zhstory.count.object.icecream;

import com.obmebex.gdx.asset2.ItemManager;

public class CountObjectIcecreamItem extends ItemManager {

    private static CountObjectIcecreamItem instance;

    public static CountObjectIcecreamItem getInstance() {
        if (instance == null) {
            instance = new CountObjectIcecreamItem();
        }

        return instance;
    }

    public CountObjectIcecreamItem() {
        super(CountObjectIcecreamGame.getInstance());
    }


}
