/*
 * Asset table for this scene, looked up through TYPE, which the scene's game returns from getType.
 * Each entry gives a name, a kind, a file and two size strings. Entries are bare file names,
 * except the boy, whose path starts with a slash and names another folder. The "paper" entry has
 * no file; the world only reads its centre to place the paper sprite.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene1;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	public static String TYPE = "magicdrawboard.scene1";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("tree_a1", "SPINE", "tree_a1.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("fence_a", "SPINE", "fence_a.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("tree_bc", "SPINE", "tree_bc.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("house_a", "SPINE", "house_a.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("firewood", "SPINE", "firewood.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("stone_a", "SPINE", "stone_a.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("boy", "SPINE", "/magicdrawboard/shared/boy.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("fairy", "SPINE", "fairy.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("paper", "POSITION", "", "572.84c", "402.73c"),};
}
