/*
 * Declares the asset table for the christmas scene12 story scene. It holds one IMAGE background,
 * many SPINE animations and several POSITION points. Each entry gives a name, a kind, a file
 * string that is often empty, and two coordinate strings. The TYPE string identifies this table,
 * and ChristmasScene12Game reports it through getAssetType.
 */
package com.obmebex.lms.zhstory.christmas.scene12;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	
	/**
	 * Returned by ChristmasScene12Game.getAssetType. It is a plain static field, so any code that
	 * reassigns it changes the type the game reports.
	 */
	public static String TYPE = "christmas.scene12";
	
	/**
	 * Entries gift_position_a through gift_position_f are six POSITION points. The six coloured
	 * box spines all share one coordinate pair. Each box has a gift_offset_ POSITION entry with
	 * the matching colour suffix, and its coordinates use a leading ! form instead of the c
	 * suffix. Only four SPINE entries name a file explicitly.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "bg.png", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s12_fg", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s12_dad", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s12_mom", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s12_flute", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s1_monster2", "SPINE", "s1_monster2.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s1_xmas_1", "SPINE", "s1_xmas_1.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s1_monster1", "SPINE", "s1_monster1.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s9_santaclaus1", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_position_a",  "POSITION", "", "225c", "699c"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_position_b",  "POSITION", "", "432c", "682c"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_position_c",  "POSITION", "", "619c", "648c"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_position_d",  "POSITION", "", "710c", "480c"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_position_e",  "POSITION", "", "461c", "457c"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_position_f",  "POSITION", "", "288c", "490c"),
		new com.obmebex.gdx.asset2.AssetInfo("all_gifts", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("bluebox", "SPINE", "", "891", "648"),
		new com.obmebex.gdx.asset2.AssetInfo("brownbox", "SPINE", "", "891", "648"),
		new com.obmebex.gdx.asset2.AssetInfo("greenbox", "SPINE", "", "891", "648"),
		new com.obmebex.gdx.asset2.AssetInfo("pinkbox", "SPINE", "", "891", "648"),
		new com.obmebex.gdx.asset2.AssetInfo("purplebox", "SPINE", "", "891", "648"),
		new com.obmebex.gdx.asset2.AssetInfo("yellowbox", "SPINE", "", "891", "648"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_offset_bluebox", "POSITION", "", "!0", "!-107.1"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_offset_brownbox", "POSITION", "", "!0", "!-127.3"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_offset_greenbox", "POSITION", "", "!0", "!-106.5"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_offset_pinkbox", "POSITION", "", "!0", "!-98"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_offset_purplebox", "POSITION", "", "!0", "!-94.7"),
		new com.obmebex.gdx.asset2.AssetInfo("gift_offset_yellowbox", "POSITION", "", "!0", "!-117.1"),
		new com.obmebex.gdx.asset2.AssetInfo("glass_ball", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s1_snow", "SPINE", "s1_snow.json", "600c", "400c"),
	};
}
