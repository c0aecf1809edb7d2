/*
 * Declares the asset table for scene 11, keyed by TYPE. Each entry gives a name, a kind (IMAGE or
 * SPINE), a file path and two more string arguments. Spine paths starting with a slash point into
 * the scene1 and shared folders, while the background image has a bare file name.
 */
package com.obmebex.lms.zhstory.jackbean.scene11;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * JackbeanScene11Game.getAssetType returns this key, which ties the game to this table.
	 */
	public static String TYPE = "jackbean.scene11";

	/**
	 * Entry names are the keys JackbeanScene11World passes to findEntity, such as "curtain",
	 * "spider" and "jack_a".
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo( "scene", "IMAGE", "scene.jpg", "t600c", "400c" ),

			new com.obmebex.gdx.asset2.AssetInfo( "cloud_castle", "SPINE", "/jackbean/scene1/cloud_castle.skel", "600c", "400c" ),
			new com.obmebex.gdx.asset2.AssetInfo( "curtain", "SPINE", "/jackbean/scene1/curtain.skel", "600c", "400c" ),

			new com.obmebex.gdx.asset2.AssetInfo( "spider", "SPINE", "/jackbean/shared/spider.skel", "600c", "400c" ),
			new com.obmebex.gdx.asset2.AssetInfo( "desk_a", "SPINE", "/jackbean/scene1/desk_a.skel", "600c", "400c" ),
			new com.obmebex.gdx.asset2.AssetInfo( "mom", "SPINE", "/jackbean/shared/mom.skel", "600c", "400c" ),
			new com.obmebex.gdx.asset2.AssetInfo( "jack_a", "SPINE", "/jackbean/shared/s1_jack_a.skel", "600c", "400c" ),
	};
}
