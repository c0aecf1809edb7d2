package com.obmebex.lms.zhstory.tree.pig.scene1;

import com.obmebex.gdx.asset2.BaseAssetInfo;

public class AssetInfo extends BaseAssetInfo {
	public static String TYPE = "tree.pig.scene1";
	public static BaseAssetInfo[] data = {
		new BaseAssetInfo("scene1", "SPINE", "", "600c", "400c"),

		new BaseAssetInfo("window", "SPINE", "", "600c", "400c"),

		new BaseAssetInfo("pig2", "SPINE", "", "600c", "400c"),
		new BaseAssetInfo("pig_mama", "SPINE", "", "600c", "400c"),
		new BaseAssetInfo("pig1", "SPINE", "", "600c", "400c"),
		new BaseAssetInfo("pig3", "SPINE", "", "600c", "400c"),
	};
}
