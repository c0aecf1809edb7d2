/*
 * Lists the assets of the scene keyed threepig.scene10: a background image, and Spine skeletons
 * for the cloud, sun, tree, two houses, two pigs and the wolf. It also holds two IMAGE entries
 * named roof and chimney, placed by decimal strings. The pig and wolf skeletons come from
 * /threepig/shared, and the two pig files are the same ones scene one loads for child1 and child2.
 */
package com.obmebex.lms.zhstory.threepig.scene10;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	/**
	 * ThreepigScene10Game.getGameName returns this key.
	 */
	public static String TYPE = "threepig.scene10"; 

	public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
		new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sun_1", "SPINE", "sun_1.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("tree_3", "SPINE", "tree_3.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("house_b", "SPINE", "house_b.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("child1", "SPINE", "/threepig/shared/s1_child1.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("child2", "SPINE", "/threepig/shared/s1_child2.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("house_c", "SPINE", "house_b.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("wolf_a", "SPINE", "/threepig/shared/s5_wolf.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("roof", "IMAGE", "", "756.05c", "200.56c"),
		new com.obmebex.gdx.asset2.AssetInfo("chimney", "IMAGE", "", "902.27c", "138.09c")
	};
}
