/*
 * Asset table for this scene, read by key. It lists one JPEG image and four Spine skeletons. Three
 * skeletons load from a shared threepig folder and the other two files load by bare file name.
 */
package com.obmebex.lms.zhstory.threepig.scene9;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	public static String TYPE = "threepig.scene9";
	/**
	 * Each row passes a key, a type, a path and two layout strings to the base constructor
	 * unchanged. The world looks entities up by these keys: fg, wolf_a, child1 and child2.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "", ""),

		new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("wolf_a", "SPINE", "/threepig/shared/s5_wolf.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("child1", "SPINE", "/threepig/shared/s1_child1.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("child2", "SPINE", "/threepig/shared/s1_child2.skel", "600c", "400c"),

	};
}
