/*
 * Asset table for the "witch.scene9" type, giving each entry a key, resource type, file name and
 * coordinate strings. Most Spine entries share the "600c", "400c" pair and name no file. The six
 * pocket_a to pocket_f POSITION entries carry only coordinates. The three candle shadow IMAGE
 * entries are the only entries that name files.
 */
package com.obmebex.lms.zhstory.witch.scene9;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/** asset type */
	public static String TYPE = "witch.scene9";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		// 键值名				资源类型			资源名			横坐标		纵坐标
		new com.obmebex.gdx.asset2.AssetInfo("witch", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("owl", "SPINE", "", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("candle1", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("scene1", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("candle2", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("pocket", "SPINE", "", "", ""),
		new com.obmebex.gdx.asset2.AssetInfo("pot", "SPINE", "", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("pocket_a", "POSITION", "", "323c", "440.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("pocket_b", "POSITION", "", "350c", "141.5c"),
		new com.obmebex.gdx.asset2.AssetInfo("pocket_c", "POSITION", "", "561c", "225c"),
		new com.obmebex.gdx.asset2.AssetInfo("pocket_d", "POSITION", "", "1215.c", "421c"),
		new com.obmebex.gdx.asset2.AssetInfo("pocket_e", "POSITION", "", "820.5c", "96c"),
		new com.obmebex.gdx.asset2.AssetInfo("pocket_f", "POSITION", "", "1225c", "126.5c"),

		new com.obmebex.gdx.asset2.AssetInfo("candle_shadow1", "IMAGE", "candle_shadow1.png", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("candle_shadow2", "IMAGE", "candle_shadow2.png", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("candle_shadow3", "IMAGE", "candle_shadow3.png", "600c", "400c"),

	};
}
