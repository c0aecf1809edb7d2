package com.obmebex.lms.zhstory.object.puzzle.assemble;

import com.obmebex.gdx.asset2.AssetEntry;

public class AssetInfo extends AssetEntry {
	public static String TYPE = "object.puzzle.assemble";

	public static AssetEntry[] data = {

			new AssetEntry("scene", "IMAGE", "scene.jpg", "600c", "400c"), // 场景
			new AssetEntry("board_a", "SPINE", "board_a.skel", "600c", "400c"),
			new AssetEntry("paper_airplane", "SPINE", "paper_airplane.skel", "600c", "400c"), // 飞机
			new AssetEntry("paper_train", "SPINE", "paper_train.skel", "600c", "400c"), // 火车
			new AssetEntry("paper_car", "SPINE", "paper_car.skel", "600c", "400c"), // 汽车

			new AssetEntry("table_a", "SPINE", "table_a.skel", "600c", "400c"),
			new AssetEntry("reel_a", "SPINE", "reel_a.skel", "600c", "400c"),

			new AssetEntry("machine_b", "IMAGE", "", "!166c", "703c"), // 机器

			new AssetEntry("track", "IMAGE", "", "602c", "771c"), // 平台

			new AssetEntry("select_a", "IMAGE", "", "", ""), // 零件
			new AssetEntry("select_b", "IMAGE", "", "", ""), // 零件
			new AssetEntry("select_c", "IMAGE", "", "", ""), // 零件
			new AssetEntry("select_d", "IMAGE", "", "", ""), // 零件
			new AssetEntry("select_e", "IMAGE", "", "", ""), // 零件
			new AssetEntry("select_f", "IMAGE", "", "", ""), // 零件

			new AssetEntry("machine_f", "IMAGE", "", "!88c", "744c"), // 龙门架

			new AssetEntry("display_a", "IMAGE", "", "", ""), // 零件
			new AssetEntry("display_b", "IMAGE", "", "", ""), // 零件
			new AssetEntry("display_c", "IMAGE", "", "", ""), // 零件
			new AssetEntry("display_d", "IMAGE", "", "", ""), // 零件
			new AssetEntry("display_e", "IMAGE", "", "", ""), // 零件
			new AssetEntry("display_f", "IMAGE", "", "", ""), // 零件

			new AssetEntry("shadow", "IMAGE", "", "601c", "475c"),
			new AssetEntry("line", "IMAGE", "", "", ""),
	};

}
