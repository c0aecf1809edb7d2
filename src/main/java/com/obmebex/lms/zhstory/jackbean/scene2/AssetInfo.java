/*
 * Lists the assets scene 2 loads: one image and a set of skeletal animation files, each given as a
 * key, a kind, a file path and two layout strings. Paths that start with a slash lead into the
 * shared jackbean folder, while bare names are not rooted.
 */
package com.obmebex.lms.zhstory.jackbean.scene2;

/**
 * 资源清单
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	/**
	 * Type key that JackbeanScene2Game returns from getType, linking the game to this asset list.
	 */
	public static String TYPE = "jackbean.scene2";

	/**
	 * The first argument of each entry is the key that the world passes to getEntity, such as
	 * "jack_a" or "display_bucket".
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "t-150", "0") ,


		new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("flower_shrub","SPINE","flower_shrub.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("fence_a", "SPINE", "fence_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("cattle_a","SPINE","/jackbean/shared/cattle_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("jack_a","SPINE","/jackbean/shared/s1_jack_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("select_bucket","SPINE","select_bucket.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("display_bucket","SPINE","display_bucket.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("display_brush","SPINE","display_brush.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("flower","SPINE","flower.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("butterfly_a","SPINE","butterfly_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("map","SPINE","s2_map.skel", "600c", "400c"),
	};

}
