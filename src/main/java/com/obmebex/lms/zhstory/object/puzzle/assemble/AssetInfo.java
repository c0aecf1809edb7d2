/*
 * Lists every asset of the assemble game as a name, a kind (IMAGE or SPINE), a file and two
 * position strings. ObjectPuzzleAssembleWorld looks entities up by these names ("line", "shadow",
 * "reel_a", "table_a", "machine_f", "track", "paper_" plus a vehicle name, and "select"/"display"
 * by index), so renaming an entry breaks those lookups. Entries left with empty file or positions
 * here are given both in AssetInfoAirplane under the same names.
 */
package com.obmebex.lms.zhstory.object.puzzle.assemble;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	/**
	 * Returned by ObjectPuzzleAssembleGame.getType and shared with AssetInfoAirplane.
	 */
	public static String TYPE = "object.puzzle.assemble";

	/**
	 * There are six select and six display entries, as many as
	 * ObjectPuzzleAssembleWorld.SLOT_COUNT, and the three paper entries match "paper_" plus each
	 * VEHICLE_NAMES suffix.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {

			new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"), // 场景
			new com.obmebex.gdx.asset2.AssetInfo("board_a", "SPINE", "board_a.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("paper_airplane", "SPINE", "paper_airplane.skel", "600c", "400c"), // 飞机
			new com.obmebex.gdx.asset2.AssetInfo("paper_train", "SPINE", "paper_train.skel", "600c", "400c"), // 火车
			new com.obmebex.gdx.asset2.AssetInfo("paper_car", "SPINE", "paper_car.skel", "600c", "400c"), // 汽车

			new com.obmebex.gdx.asset2.AssetInfo("table_a", "SPINE", "table_a.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("reel_a", "SPINE", "reel_a.skel", "600c", "400c"),

			new com.obmebex.gdx.asset2.AssetInfo("machine_b", "IMAGE", "", "!166c", "703c"), // 机器

			new com.obmebex.gdx.asset2.AssetInfo("track", "IMAGE", "", "602c", "771c"), // 平台

			new com.obmebex.gdx.asset2.AssetInfo("select_a", "IMAGE", "", "", ""), // 零件
			new com.obmebex.gdx.asset2.AssetInfo("select_b", "IMAGE", "", "", ""), // 零件
			new com.obmebex.gdx.asset2.AssetInfo("select_c", "IMAGE", "", "", ""), // 零件
			new com.obmebex.gdx.asset2.AssetInfo("select_d", "IMAGE", "", "", ""), // 零件
			new com.obmebex.gdx.asset2.AssetInfo("select_e", "IMAGE", "", "", ""), // 零件
			new com.obmebex.gdx.asset2.AssetInfo("select_f", "IMAGE", "", "", ""), // 零件

			new com.obmebex.gdx.asset2.AssetInfo("machine_f", "IMAGE", "", "!88c", "744c"), // 龙门架

			new com.obmebex.gdx.asset2.AssetInfo("display_a", "IMAGE", "", "", ""), // 零件
			new com.obmebex.gdx.asset2.AssetInfo("display_b", "IMAGE", "", "", ""), // 零件
			new com.obmebex.gdx.asset2.AssetInfo("display_c", "IMAGE", "", "", ""), // 零件
			new com.obmebex.gdx.asset2.AssetInfo("display_d", "IMAGE", "", "", ""), // 零件
			new com.obmebex.gdx.asset2.AssetInfo("display_e", "IMAGE", "", "", ""), // 零件
			new com.obmebex.gdx.asset2.AssetInfo("display_f", "IMAGE", "", "", ""), // 零件

			new com.obmebex.gdx.asset2.AssetInfo("shadow", "IMAGE", "", "601c", "475c"),
			new com.obmebex.gdx.asset2.AssetInfo("line", "IMAGE", "", "", ""),
	};

}
