/*
 * Static table of this scene's assets, where each entry gives a name, a kind (IMAGE, SPINE or
 * POSITION), a file path and two extra values. The world looks entities up by these names, and the
 * game reports TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.fairytask.scene2;

/**
 * Only static members are added here; the class defines no instance state or behaviour of its own.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * Returned by FairytaskScene2Game.getAssetType. It is public and not final, so assigning it
	 * elsewhere changes what the game reports.
	 */
	public static String TYPE = "fairytask.scene2";

	/**
	 * Entry names must match the strings FairytaskScene2World passes to getEntity, such as
	 * sc2_cloud, spirit3, sc2_board and red_medicine, so renaming an entry here needs the same
	 * rename there. The select entries fall into four letter groups of 2, 5, 2 and 2 images, the
	 * same counts as GROUP_COUNTS, which drives the world's grid lookup. The train group lists one
	 * wheel file under four names, each with its own pair of values. spirit3 is the only path
	 * rooted at /fairytask/shared, and offset_c is a POSITION entry with an empty path.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {

		new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("sc2_cloud", "SPINE", "sc2_cloud.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("sc2_tree_a", "SPINE", "sc2_tree_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_tree_b", "SPINE", "sc2_tree_b.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_tree_c", "SPINE", "sc2_tree_c.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("sc2_shrub_c", "SPINE", "sc2_shrub_c.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_shrub_d", "SPINE", "sc2_shrub_d.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_shrub_e", "SPINE", "sc2_shrub_e.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("sc2_toy_shadow", "SPINE", "sc2_toy_shadow.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("sc2_spirit3_shadow", "SPINE", "sc2_spirit3_shadow.skel",
			"600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_children1_shadow", "SPINE", "sc2_children1_shadow.skel",
			"600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_children2_shadow", "SPINE", "sc2_children2_shadow.skel",
			"600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_children3_shadow", "SPINE", "sc2_children3_shadow.skel",
			"600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("sc2_toy", "SPINE", "sc2_toy.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("spirit3", "SPINE", "/fairytask/shared/spirit3.skel",
			"600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_children1", "SPINE", "sc2_children1.skel", "600c",
			"400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_children2", "SPINE", "sc2_children2.skel", "600c",
			"400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_children3", "SPINE", "sc2_children3.skel", "600c",
			"400c"),

		new com.obmebex.gdx.asset2.AssetInfo("sc2_shrub_a", "SPINE", "sc2_shrub_a.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_shrub_b", "SPINE", "sc2_shrub_b.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("sc2_board", "SPINE", "sc2_board.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("select_a_a", "IMAGE", "static.txt/select_dollbody", "1121c", "194c"),
		new com.obmebex.gdx.asset2.AssetInfo("select_a_b", "IMAGE", "static.txt/select_dollhead", "541c", "80c"),

		new com.obmebex.gdx.asset2.AssetInfo("select_b_a", "IMAGE", "static.txt/select_trainbody", "787c", "77c"),

		new com.obmebex.gdx.asset2.AssetInfo("select_c_a", "IMAGE", "static.txt/select_helicoptor", "864c",
			"203c"),
		new com.obmebex.gdx.asset2.AssetInfo("select_c_b", "IMAGE", "static.txt/select_wing", "975c", "59c"),

		new com.obmebex.gdx.asset2.AssetInfo("select_d_a", "IMAGE", "static.txt/select_ball", "538c", "232c"),
		new com.obmebex.gdx.asset2.AssetInfo("select_d_b", "IMAGE", "static.txt/select_inflator", "355c",
			"98c"),

		new com.obmebex.gdx.asset2.AssetInfo("select_b_b", "IMAGE", "static.txt/s_wheel_a", "1112c", "47c"),
		new com.obmebex.gdx.asset2.AssetInfo("select_b_c", "IMAGE", "static.txt/s_wheel_a", "691c", "191c"),
		new com.obmebex.gdx.asset2.AssetInfo("select_b_d", "IMAGE", "static.txt/s_wheel_a", "344c", "249c"),
		new com.obmebex.gdx.asset2.AssetInfo("select_b_e", "IMAGE", "static.txt/s_wheel_a", "1004c", "250c"),

		new com.obmebex.gdx.asset2.AssetInfo("sc2_desk", "SPINE", "sc2_desk.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("sc2_a", "SPINE", "sc2_doll.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_c", "SPINE", "sc2_helicoptor.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_b", "SPINE", "sc2_train.skel", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("sc2_d", "SPINE", "sc2_inflator.skel", "600c", "400c"),

		new com.obmebex.gdx.asset2.AssetInfo("offset_c", "POSITION", "", "!375", "0"),

		new com.obmebex.gdx.asset2.AssetInfo("red_medicine", "SPINE", "red_medicine.skel", "600c", "400c"),

	};

}
