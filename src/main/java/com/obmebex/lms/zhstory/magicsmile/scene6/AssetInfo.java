/*
 * Static asset table for magic smile scene 6. Each entry gives an entity name, a kind, a source
 * file and two values. There are sixteen SPINE skeletons followed by three POSITION points, whose
 * file is empty and whose values are signed decimals. The world fetches entities by these names,
 * so renaming an entry breaks lookups such as pupil1, digital2 or rain_fx.
 */
package com.obmebex.lms.zhstory.magicsmile.scene6;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * The scene 6 game returns this value from getAssetType.
	 */
	public static String TYPE = "magicsmile.scene6";

	/**
	 * The three heart entries share heart.json under different names and values. The three pupils
	 * differ only in their first value (20c, 120c, 220c).
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {

			new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("digital3", "SPINE", "digital3.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("digital2", "SPINE", "digital2.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("digital1", "SPINE", "digital1.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("shrub1", "SPINE", "shrub1.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("trafficlight", "SPINE", "trafficlight.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("coordinator", "SPINE", "coordinator.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("rain_fx", "SPINE", "rain_fx.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("pupil3", "SPINE", "pupil3.json", "20c", "550c"),
			new com.obmebex.gdx.asset2.AssetInfo("pupil2", "SPINE", "pupil2.json", "120c", "550c"),
			new com.obmebex.gdx.asset2.AssetInfo("pupil1", "SPINE", "pupil1.json", "220c", "550c"),
			new com.obmebex.gdx.asset2.AssetInfo("heart_a", "SPINE", "heart.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("heart_b", "SPINE", "heart.json", "800c", "500c"),
			new com.obmebex.gdx.asset2.AssetInfo("heart_c", "SPINE", "heart.json", "700c", "600c"),
			new com.obmebex.gdx.asset2.AssetInfo("rain", "SPINE", "rain.json", "600c", "400c"),

			new com.obmebex.gdx.asset2.AssetInfo("position_a", "POSITION", "", "-455.06", "-218.52"),
			new com.obmebex.gdx.asset2.AssetInfo("position_b", "POSITION", "", "-368.96", "-133.89"),
			new com.obmebex.gdx.asset2.AssetInfo("position_c", "POSITION", "", "-284.17", "-58.6") };
}
