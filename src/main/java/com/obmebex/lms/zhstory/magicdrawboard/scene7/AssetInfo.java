/*
 * Declares the asset table for scene 7. Each entry pairs a lookup key with a kind, a file path and
 * two position strings. The keys bg7 to bg9 are the drawn items that the world finds through its
 * backgroundNames array, so renaming one here means renaming it there too.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene7;

/**
 * 游戏资源文件
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

		/**
		 * Returned by the scene's getType as its type key.
		 */
		public static String TYPE = "magicdrawboard.scene7";
	
		/**
		 * Paths starting with /magicdrawboard/shared/ point at skeletons outside this scene's
		 * folder; boy.skel is also listed by scene 8.
		 */
		public static com.obmebex.gdx.asset2.AssetInfo[] data = {
										
				new com.obmebex.gdx.asset2.AssetInfo("sky_a", "SPINE", "sky_a.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("ground_a", "SPINE", "ground_a.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("farmers", "SPINE", "/magicdrawboard/shared/farmers.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("farmers3", "SPINE", "/magicdrawboard/shared/farmers3.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("farmers2", "SPINE", "/magicdrawboard/shared/farmers2.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("boy", "SPINE", "/magicdrawboard/shared/boy.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("wheat", "SPINE", "wheat.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("bg7", "SPINE", "bowl_a.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("bg8", "SPINE", "plate_a.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("bg9", "SPINE", "drum_a.skel", "600c", "400c"),
	};

}
