/*
 * Asset table for "witch.scene8": four Spine entries with no file names, three at "600c", "400c"
 * and pocket at unsuffixed "330", "630".
 */
package com.obmebex.lms.zhstory.witch.scene8;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/** asset type */
	public static String TYPE = "witch.scene8";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		// 键值名				资源类型			资源名			横坐标		纵坐标
		new com.obmebex.gdx.asset2.AssetInfo("scene8", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("witch", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("fg_scene8", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("pocket", "SPINE", "", "330", "630"),

	};
}
