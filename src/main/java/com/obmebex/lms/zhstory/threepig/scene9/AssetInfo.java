package com.obmebex.lms.zhstory.threepig.scene9;

import com.obmebex.gdx.asset2.BaseAssetInfo;

public class AssetInfo extends BaseAssetInfo {
	public static String TYPE = "threepig.scene9";
	public static BaseAssetInfo[] data = {
		new BaseAssetInfo("scene", "IMAGE", "scene.jpg", "", ""),

		new BaseAssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),

		new BaseAssetInfo("wolf_a", "SPINE", "/threepig/shared/s5_wolf.skel", "600c", "400c"),
		new BaseAssetInfo("child1", "SPINE", "/threepig/shared/s1_child1.skel", "600c", "400c"),
		new BaseAssetInfo("child2", "SPINE", "/threepig/shared/s1_child2.skel", "600c", "400c"),

	};
}
