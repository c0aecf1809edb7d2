/*
 * Lists six shelf items, each given an English key, a Chinese word and an empty third value.
 */
package com.obmebex.lms.zhstory.object.find.shelf;

import com.obmebex.gdx.asset2.Item;

public class ItemInfo extends Item {

    public static Item[] data = {
            new Item("bag", "包", ""),
            new Item("candy", "糖果", ""),
            new Item("chicken", "鸡", ""),
            new Item("cloth", "衣", ""),
            new Item("flower", "花", ""),
            new Item("grass", "草", ""),
    };
}
