/*
 * Lists thirteen candidate items, each named category_letter; the world keeps the part before the
 * underscore (bag, flower, grass, stone, sugar or wood) as the item's tag.
 */
package com.obmebex.lms.zhstory.object.find.ispy;

import com.obmebex.gdx.asset2.Item;

public class ItemInfo extends Item {

	public static Item[] data = new Item[] {
			
			new Item("bag_a", "", ""),
			
			new Item("flower_a", "", ""),
			new Item("flower_b", "", ""),
			new Item("flower_c", "", ""),
			
			new Item("grass_a", "", ""),
			new Item("grass_b", "", ""),
			
			new Item("stone_a", "", ""),
			new Item("stone_b", "", ""),
			new Item("stone_c", "", ""),
			
			new Item("sugar_a", "", ""),
			new Item("sugar_b", "", ""),
			
			new Item("wood_a", "", ""),
			new Item("wood_b", "", "") };
}
