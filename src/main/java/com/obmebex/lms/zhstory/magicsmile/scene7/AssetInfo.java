/*
 * Declares the asset table for scene type magicsmile.scene7, where each entry gives a name, the
 * SPINE type, a JSON file and two further values.
 */
package com.obmebex.lms.zhstory.magicsmile.scene7;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * MagicsmileScene7Game.getAssetType returns this value.
	 */
	public static String TYPE = "magicsmile.scene7";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo("sky_change", "SPINE", "sky_change.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("house_a", "SPINE", "house_a.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("pupil1", "SPINE", "pupil1.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("pupil2", "SPINE", "pupil2.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("pupil3", "SPINE", "pupil3.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("mom", "SPINE", "mom.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("boy", "SPINE", "boy.json", "600c", "400c"),

			new com.obmebex.gdx.asset2.AssetInfo("heart_a", "SPINE", "heart.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("heart_b", "SPINE", "heart.json", "800c", "500c"),
			new com.obmebex.gdx.asset2.AssetInfo("heart_c", "SPINE", "heart.json", "700c", "600c"),
	};

}
