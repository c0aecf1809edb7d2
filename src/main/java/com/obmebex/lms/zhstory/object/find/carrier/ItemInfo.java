/*
 * Static table of seven named items, each with its other two fields left empty.
 */
package com.obmebex.lms.zhstory.object.find.carrier;

import com.obmebex.gdx.asset2.Item;

public class ItemInfo extends Item {
    public static Item[] data = new Item[]{
        new Item("candy", "", ""),
        new Item("chicken", "", ""),
        new Item("cloth", "", ""),
        new Item("cloud", "", ""),
        new Item("flower", "", ""),
        new Item("grass", "", ""),
        new Item("wood", "", "")
    };


}
