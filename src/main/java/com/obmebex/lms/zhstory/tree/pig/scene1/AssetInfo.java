/*
 * Asset table for the first tree-pig scene, read by key. It lists six Spine entries: the room, the
 * window, pig1 to pig3 and pig_mama. The world fetches each by the key given here.
 */
package com.obmebex.lms.zhstory.tree.pig.scene1;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	public static String TYPE = "tree.pig.scene1";
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		new com.obmebex.gdx.asset2.AssetInfo("scene1", "SPINE", "", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("window", "SPINE", "", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("pig2", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("pig_mama", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("pig1", "SPINE", "", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("pig3", "SPINE", "", "600c", "400c"),
	};
}
