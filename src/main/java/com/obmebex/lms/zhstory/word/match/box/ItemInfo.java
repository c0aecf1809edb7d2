/*
 * Defines three items, each a name, four comma-separated characters and a key string.
 */
package com.obmebex.lms.zhstory.word.match.box;

import com.obmebex.gdx.asset2.Item;

public class ItemInfo extends Item {
	public static Item[] data = new Item[] {
		new Item("草字头", "草,苗,芽,花", "caozitou"),
		new Item("三点水", "泳,浪,法,汗", "sandianshui"),
		new Item("单人旁", "仙,他,你,佳", "danrenpang")
	};
}
