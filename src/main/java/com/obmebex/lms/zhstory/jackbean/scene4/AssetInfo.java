/*
 * Asset table for the scene-4 story. Each entry gives an id, a kind (one IMAGE background, the
 * rest SPINE skeletons), a file and two position strings. JackbeanScene4World finds its entities
 * by these ids, and JackbeanScene4Game reports TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.jackbean.scene4;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	
	public static String TYPE = "jackbean.scene4";
	
	/**
	 * digging and digging_back load the same skeleton file as two separate entries. jack_a points
	 * into /jackbean/shared rather than naming a bare file.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
		new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "-150", "0"),
		
		new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("house_a", "SPINE", "house_a.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("shrub", "SPINE", "shrub.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("digging", "SPINE", "digging.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("digging_back", "SPINE", "digging.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("watering", "SPINE", "watering.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("magicbeans", "SPINE", "magicbeans.skel", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("growing", "SPINE", "growing.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("jack_a", "SPINE", "/jackbean/shared/s1_jack_a.skel", "600c", "400c"),
	};
	
}
