/*
 * Lists the assets for scene 4 of the three-pigs story, each with a key, a loader type and a file,
 * and declares the scene's type string. ThreepigScene4World looks up the key strings through
 * getEntity, and ThreepigScene4Game reports TYPE as its game name.
 */
package com.obmebex.lms.zhstory.threepig.scene4;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	/**
	 * ThreepigScene4Game.getGameName returns this value.
	 */
	public static String TYPE = "threepig.scene4";

	/**
	 * Only "scene" is an IMAGE; every other entry is a SPINE skeleton. The child2 path alone
	 * starts with a slash and points into a shared folder, while the rest are bare file names.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = { 
			//背景
			new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"), 
			//前景 
			new com.obmebex.gdx.asset2.AssetInfo("s4_fg", "SPINE", "s4_fg.skel", "600c", "400c"),
			//太阳
			new com.obmebex.gdx.asset2.AssetInfo("sun_1", "SPINE", "sun_1.skel", "600c", "400c"), 
			//云
			new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),	
			//树
			new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.skel", "600c", "400c"),
			//房子
			new com.obmebex.gdx.asset2.AssetInfo("house_a", "SPINE", "house_a.skel", "600c", "400c"),
			//小猪 2
			new com.obmebex.gdx.asset2.AssetInfo("child2", "SPINE", "/threepig/shared/s4_child2.skel", "600c", "400c"),
			//木块
			new com.obmebex.gdx.asset2.AssetInfo("wood", "SPINE", "wood.skel", "600c", "400c"),
			//锤子
			new com.obmebex.gdx.asset2.AssetInfo("hammer_1", "SPINE", "hammer_1.skel", "600c", "400c"),
			//树丛
			new com.obmebex.gdx.asset2.AssetInfo("shrub", "SPINE", "shrub.skel", "600c", "400c"),

	};
}
