package com.obmebex.lms.zhstory.count.object.icecream;

import com.obmebex.gdx.asset2.Item;

/**
 * 存储单个物体的基本信息
 */
public class ItemInfo extends Item {
    // 几个物体基本信息
    public static Item[] data = {
            new Item("apple", "苹果", "0"),
            new Item("banana", "香蕉", "1"),
            new Item("lemon", "柠檬", "2"),
            new Item("grape", "葡萄", "3"),
            new Item("watermelon", "西瓜", "4"),
            new Item("strawberry", "草莓", "5"),
            new Item("orange", "橙子", "6"),
            new Item("kiwi", "猕猴桃", "7")
    };
}
