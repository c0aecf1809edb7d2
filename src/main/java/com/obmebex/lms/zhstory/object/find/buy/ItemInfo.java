/*
 * Lists five item names (bag, candy, cloth, flower, grass) as Item entries whose other two fields
 * are empty.
 */
package com.obmebex.lms.zhstory.object.find.buy;

import com.obmebex.gdx.asset2.Item;

public class ItemInfo extends Item {

    public static Item[] data = {
            // 物品
            new Item("bag", "", ""),
            new Item("candy", "", ""),
            new Item("cloth", "", ""),
            new Item("flower", "", ""),
            new Item("grass", "", ""),
    };

}
