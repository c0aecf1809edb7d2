/*
 * Describes the assets of scene 17: a background image and twelve Spine skeletons. Two of the
 * skeletons load from /jackbean/shared/, and the rest use plain file names. Every entry, including
 * the image, uses the same two placement strings, unlike scene 16's background. The world fetches
 * nine of the twelve skeleton keys.
 */
package com.obmebex.lms.zhstory.jackbean.scene17;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo{
	/**
	 * Returned by JackbeanScene17Game.getAssetType.
	 */
	public static String TYPE = "jackbean.scene17";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
		new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s6_cloud_a", "SPINE", "s6_cloud_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s6_vine_big", "SPINE", "s6_vine_big.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("jack_b", "SPINE", "/jackbean/shared/jack_b.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s6_way_a", "SPINE", "s6_way_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s6_castle_a", "SPINE", "s6_castle_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s6_flag_a1", "SPINE", "s6_flag_a1.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s6_flag_b1", "SPINE", "s6_flag_b1.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s6_flag_c1", "SPINE", "s6_flag_c1.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s6_flag_d1", "SPINE", "s6_flag_d1.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s6_cloud_b", "SPINE", "s6_cloud_b.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s6_vine_rattan", "SPINE", "vine_rattan.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("jack_a", "SPINE", "/jackbean/shared/s1_jack_a.skel", "600c", "400c"),
	};

}
