/*
 * Asset table for witch scene 1, keyed "witch.scene1": eight SPINE entries for the characters, the
 * foreground and herb1 to herb4, which WitchScene1World looks up by name. Every entry uses "600c"
 * and "400c".
 */
package com.obmebex.lms.zhstory.witch.scene1;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	public static String TYPE = "witch.scene1";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo("candle1","SPINE","","600c","400c"),
			new com.obmebex.gdx.asset2.AssetInfo("owl","SPINE","","600c","400c"),
			new com.obmebex.gdx.asset2.AssetInfo("witch","SPINE","","600c","400c"),
			new com.obmebex.gdx.asset2.AssetInfo("fg_scene1","SPINE","","600c","400c"),
			new com.obmebex.gdx.asset2.AssetInfo("herb1","SPINE","","600c","400c"),
			new com.obmebex.gdx.asset2.AssetInfo("herb2","SPINE","","600c","400c"),
			new com.obmebex.gdx.asset2.AssetInfo("herb3","SPINE","","600c","400c"),
			new com.obmebex.gdx.asset2.AssetInfo("herb4","SPINE","","600c","400c")
	};
}
