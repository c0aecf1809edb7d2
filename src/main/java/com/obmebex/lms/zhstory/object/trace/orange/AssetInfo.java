/*
 * Asset table for the activity type below. Each entry gives a name, a kind (IMAGE, SPINE or LIST),
 * a source path and two position strings. The four board entries reuse one region and differ only
 * in the second coordinate, and the world loads them by index. The bubble, source and destination
 * entries carry empty paths and positions.
 */
package com.obmebex.lms.zhstory.object.trace.orange;

public class AssetInfo extends
		com.obmebex.gdx.asset2.AssetInfo {

	// 活动名称（全部小写）
	public static String TYPE = "object.trace.orange";

	// 资源列表
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg",
					"0", "0"),
			new com.obmebex.gdx.asset2.AssetInfo("wizard", "SPINE",
					"wizard.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("board_a", "IMAGE",
					"static.txt/board", "120c", "115c"),
			new com.obmebex.gdx.asset2.AssetInfo("board_b", "IMAGE",
					"static.txt/board", "120c", "307c"),
			new com.obmebex.gdx.asset2.AssetInfo("board_c", "IMAGE",
					"static.txt/board", "120c", "502c"),
			new com.obmebex.gdx.asset2.AssetInfo("board_d", "IMAGE",
					"static.txt/board", "120c", "697c"),
			new com.obmebex.gdx.asset2.AssetInfo("bubble", "LIST", "", "", ""),
			new com.obmebex.gdx.asset2.AssetInfo("source", "IMAGE", "", "", ""),
			new com.obmebex.gdx.asset2.AssetInfo("destination", "IMAGE", "", "",
					"") };

}
