/*
 * Lists the assets of this scene as a type key plus a static array, where each entry holds a name,
 * a kind, a file and two position strings; the world later fetches each one by its name through
 * findEntity.
 */
package com.obmebex.lms.zhstory.jackbean.scene8;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	/**
	 * Scene key that JackbeanScene8Game.getGameName returns.
	 */
	public static String TYPE = "jackbean.scene8";

	/**
	 * The world looks entries up by entry name, not by file name, and several cage entries share a
	 * skeleton file: s7_cage_b1 and s7_cage_b2 both load s7_cage_b1.skel, s7_cage_b3 and
	 * s7_cage_b4 both load s7_cage_b5.skel, and s7_cage_right loads s7_cage_b4.skel. The world
	 * builds the names s7_cage_b1 through s7_cage_b4 in a loop, so renaming those entries breaks
	 * that lookup. Paths starting with /jackbean/ reuse skeletons from the shared or scene4
	 * folders.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
			//封面
			new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_outside", "SPINE", "s7_outside.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s1_jack_a", "SPINE", "/jackbean/shared/s1_jack_a.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_windowframe", "SPINE", "s7_windowframe.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_wall", "SPINE", "s7_wall.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_curtain", "SPINE", "s7_curtain.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_picture", "SPINE", "s7_picture.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_shelf", "SPINE", "s7_shelf.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_cage_b1", "SPINE", "s7_cage_b1.skel", "-295.44", "-69.95"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_cage_right", "SPINE", "s7_cage_b4.skel", "-177.71", "130.42"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_cage_b2", "SPINE", "s7_cage_b1.skel", "190.91", "-70.58"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_cage_b3", "SPINE", "s7_cage_b5.skel", "-55.81", "-70.97"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_cage_b4", "SPINE", "s7_cage_b5.skel", "69.39", "133.33"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_giant", "SPINE", "/jackbean/shared/s7_giant.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_chicken_coop", "SPINE", "s7_chicken_coop.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s7_chicken", "SPINE", "s7_chicken.skel", "600c", "400c"),
			
			//最后
			new com.obmebex.gdx.asset2.AssetInfo("scene1", "IMAGE", "scene1.jpg", "-150", "0"),//云朵树房子灌木藤
			new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "/jackbean/scene4/cloud.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "/jackbean/scene4/tree.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("house_a", "SPINE", "/jackbean/scene4/house_a.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("shrub", "SPINE", "/jackbean/scene4/shrub.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("vine", "SPINE", "/jackbean/shared/s5_9_vine.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("jack_b", "SPINE", "/jackbean/shared/jack_b.skel", "600c", "400c")
			};

}
