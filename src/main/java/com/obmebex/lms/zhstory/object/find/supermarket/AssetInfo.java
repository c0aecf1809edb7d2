/*
 * Asset table for the supermarket object-find scene. Each entry gives an asset name, its kind
 * (IMAGE, POSITION or SPINE), a file name that is empty for most entries, and two coordinate
 * strings. The world looks entries up by name. Some names are used whole, such as bg_floor,
 * bg_wall, board, light and yangyang. Others are used as a prefix plus an index, such as item,
 * icon, fg_shelf and bg_shelf; those entries carry letter suffixes starting at a.
 */
package com.obmebex.lms.zhstory.object.find.supermarket;

/**
 * Extends the library AssetInfo only to hold the static table; each element of data is built from
 * the base class itself.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * ObjectFindSupermarketGame.getType returns this value, which links the activity to this
     * table; the field is not final, so reassigning it changes what getType reports.
     */
    public static String TYPE = "object.find.supermarket";
    /**
     * Entry counts line up with the world. The 11 item positions match the 11 items in each front
     * row, and the 3 fg_shelf positions match the 3 front shelves. The 5 bg_shelf images match
     * SHELF_SLOT_COUNT, and the 5 icon positions are indexed once per item name.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
		new com.obmebex.gdx.asset2.AssetInfo("bg_wall", "IMAGE", "bg_wall.png", "600c", "190c"),
		new com.obmebex.gdx.asset2.AssetInfo("bg_floor", "IMAGE", "bg_floor.png", "600c", "588.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("bg_shelf_a", "IMAGE", "", "1132c", "345.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("bg_shelf_b", "IMAGE", "", "778c", "345.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("bg_shelf_c", "IMAGE", "", "-16c", "305c"),
		new com.obmebex.gdx.asset2.AssetInfo("bg_shelf_d", "IMAGE", "", "559c", "305c"),
		new com.obmebex.gdx.asset2.AssetInfo("bg_shelf_e", "IMAGE", "", "203c", "265.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("light", "IMAGE", "", "595c", "85.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("fg_shelf_a", "POSITION", "", "98.5c", "687c"),
		new com.obmebex.gdx.asset2.AssetInfo("fg_shelf_b", "POSITION", "", "593.5c", "687c"),
		new com.obmebex.gdx.asset2.AssetInfo("fg_shelf_c", "POSITION", "", "1087.5c", "687c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_a", "POSITION", "", "70c", "520.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_b", "POSITION", "", "383c", "508.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_c", "POSITION", "", "663c", "513c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_d", "POSITION", "", "932.5c", "504c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_e", "POSITION", "", "1206c", "500.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_f", "POSITION", "", "-3c", "677.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_g", "POSITION", "", "245c", "670.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_h", "POSITION", "", "482.5c", "671c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_i", "POSITION", "", "729c", "671.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_j", "POSITION", "", "1002c", "677.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("item_k", "POSITION", "", "1240c", "676c"),
		new com.obmebex.gdx.asset2.AssetInfo("board", "IMAGE", "", "1248c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("icon_a", "POSITION", "", "1243c", "88c"),
		new com.obmebex.gdx.asset2.AssetInfo("icon_b", "POSITION", "", "1244.5c", "251c"),
		new com.obmebex.gdx.asset2.AssetInfo("icon_c", "POSITION", "", "1244c", "409c"),
		new com.obmebex.gdx.asset2.AssetInfo("icon_d", "POSITION", "", "1248.5c", "579c"),
		new com.obmebex.gdx.asset2.AssetInfo("icon_e", "POSITION", "", "1248c", "727c"),
		new com.obmebex.gdx.asset2.AssetInfo("yangyang", "SPINE", "supermarket.skel", "300c", "600c"),
		new com.obmebex.gdx.asset2.AssetInfo("settle_a", "POSITION", "", "539", "534"),
		new com.obmebex.gdx.asset2.AssetInfo("settle_b", "POSITION", "", "644", "522"),
		new com.obmebex.gdx.asset2.AssetInfo("settle_c", "POSITION", "", "709", "508"),
		new com.obmebex.gdx.asset2.AssetInfo("settle_d", "POSITION", "", "542", "461"),
		new com.obmebex.gdx.asset2.AssetInfo("settle_e", "POSITION", "", "705", "475"),
    };

}
