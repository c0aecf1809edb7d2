/*
 * Holds a static table of twelve Item records. Ten of the records carry single-word names, and two
 * carry empty names. In every record, the second and third fields are empty.
 */
package com.obmebex.lms.zhstory.pattern.identical.linkgame;

import com.obmebex.gdx.asset2.Item;

public class ItemInfo extends Item {

    public static Item[] data = {
            new Item("",
                    "",
                    ""),
            new Item("candy",
                    "",
                    ""),
            new Item("chicken",
                    "",
                    ""),
            new Item("cloth",
                    "",
                    ""),
            new Item("cloud",
                    "",
                    ""),
            new Item("fire",
                    "",
                    ""),
            new Item("flower",
                    "",
                    ""),
            new Item("grass",
                    "",
                    ""),
            new Item("moon",
                    "",
                    ""),
            new Item("stone",
                    "",
                    ""),
            new Item("",
                    "",
                    ""),
            new Item("water",
                    "",
                    "")
    };
}
