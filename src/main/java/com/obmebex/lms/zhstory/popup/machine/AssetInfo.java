/*
 * Asset table for the machine popup, looked up by its TYPE key: one Spine machine, nine bottle_
 * positions plus bb_bottle, and four bottle_alternative_ positions. The nine and the four match
 * the world's BOTTLE_COUNT and COLUMN_COUNT. All alternative slots share one y value, so each
 * dropped row lines up.
 */
package com.obmebex.lms.zhstory.popup.machine;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * Returned by PopupMachineGame.getAssetType to select this table.
	 */
	public static String TYPE = "popup.machine";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		// 机器
		new com.obmebex.gdx.asset2.AssetInfo("machine", "SPINE", "", "600c", "400c"),

		// 瓶子的位置
		new com.obmebex.gdx.asset2.AssetInfo("bottle_a", "POSITION", "", "649.5c", "662.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_b", "POSITION", "", "430.5c", "700.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_c", "POSITION", "", "1076c", "634.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_d", "POSITION", "", "923.5c", "606c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_e", "POSITION", "", "780.5c", "578c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_f", "POSITION", "", "1046c", "429.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_g", "POSITION", "", "883.5c", "405.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_h", "POSITION", "", "1097.5c", "238.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_i", "POSITION", "", "959.5c", "220.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("bb_bottle", "POSITION", "", "923c", "3c"),

		//候选瓶子的位置
		new com.obmebex.gdx.asset2.AssetInfo("bottle_alternative_a", "POSITION", "", "600c", "700c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_alternative_b", "POSITION", "", "750c", "700c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_alternative_c", "POSITION", "", "900c", "700c"),
		new com.obmebex.gdx.asset2.AssetInfo("bottle_alternative_d", "POSITION", "", "1050c", "700c"),
	};
}
