/*
 * Declares the asset list for the magicdrawboard.scene2 scene: one IMAGE background and fourteen
 * SPINE skeletons. Each entry gives a name, a kind, a file name or path and two string values. The
 * eleven scene pieces all use the same pair of values, while each of the four bottles has its own
 * numeric pair.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene2;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * Returned by MagicdrawboardScene2Game.getGameName, so this string is also that game's name.
	 */
	public static String TYPE = "magicdrawboard.scene2";

	/**
	 * Built from the parent AssetInfo type. The farmer and boy skeletons point under
	 * /magicdrawboard/shared/, and the rest name a bare file.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
			// 背景图片
			new com.obmebex.gdx.asset2.AssetInfo("scene","IMAGE", "scene.jpg", "600c", "400c"),
			// 云
			new com.obmebex.gdx.asset2.AssetInfo("cloud","SPINE", "cloud.skel", "600c", "400c"),
			// 树
			new com.obmebex.gdx.asset2.AssetInfo("tree","SPINE", "tree.skel", "600c", "400c"),
			// 牛
			new com.obmebex.gdx.asset2.AssetInfo("bull","SPINE", "bull.skel", "600c", "400c"),
			// 农民
			new com.obmebex.gdx.asset2.AssetInfo("farmers","SPINE", "/magicdrawboard/shared/farmers.skel", "600c", "400c"),
			// 谷子 1
			new com.obmebex.gdx.asset2.AssetInfo("cereals_a","SPINE", "cereals_a.skel", "600c", "400c"),
			// 农民2
			new com.obmebex.gdx.asset2.AssetInfo("farmers2","SPINE", "/magicdrawboard/shared/farmers2.skel", "600c", "400c"),
			// 锄头
			new com.obmebex.gdx.asset2.AssetInfo("hoe_a","SPINE", "hoe_a.skel", "600c", "400c"),
			// 农民3
			new com.obmebex.gdx.asset2.AssetInfo("farmers3","SPINE", "/magicdrawboard/shared/farmers3.skel", "600c", "400c"),
			// 小朋友
			new com.obmebex.gdx.asset2.AssetInfo("boy","SPINE", "/magicdrawboard/shared/boy.skel", "600c", "400c"),
			// 麦子
			new com.obmebex.gdx.asset2.AssetInfo("wheat","SPINE", "wheat.skel", "600c", "400c"),

			// 瓶子
			new com.obmebex.gdx.asset2.AssetInfo("bottle_yellow","SPINE", "bottle_yellow.skel", "-314.17", "-386.24"),
			new com.obmebex.gdx.asset2.AssetInfo("bottle_black","SPINE", "bottle_black.skel", "-102.72", "-386.82"),
			new com.obmebex.gdx.asset2.AssetInfo("bottle_silver1","SPINE", "bottle_silver1.skel", "107.05", "-383.98"),
			new com.obmebex.gdx.asset2.AssetInfo("bottle_pink","SPINE", "bottle_pink.skel", "317.16", "-383.46")
	};
}
