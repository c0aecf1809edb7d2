package com.obmebex.lms.zhstory.threepig.scene4;

import com.obmebex.gdx.game.BaseAssetInfo;

public class AssetInfo extends BaseAssetInfo {
	public static String TYPE = "threepig.scene4";

	public static BaseAssetInfo[] data = { 
			//背景
			new BaseAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"), 
			//前景 
			new BaseAssetInfo("s4_fg", "SPINE", "s4_fg.skel", "600c", "400c"),
			//太阳
			new BaseAssetInfo("sun_1", "SPINE", "sun_1.skel", "600c", "400c"), 
			//云
			new BaseAssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),	
			//树
			new BaseAssetInfo("tree", "SPINE", "tree.skel", "600c", "400c"),
			//房子
			new BaseAssetInfo("house_a", "SPINE", "house_a.skel", "600c", "400c"),
			//小猪 2
			new BaseAssetInfo("child2", "SPINE", "/threepig/shared/s4_child2.skel", "600c", "400c"),
			//木块
			new BaseAssetInfo("wood", "SPINE", "wood.skel", "600c", "400c"),
			//锤子
			new BaseAssetInfo("hammer_1", "SPINE", "hammer_1.skel", "600c", "400c"),
			//树丛
			new BaseAssetInfo("shrub", "SPINE", "shrub.skel", "600c", "400c"),

	};
}
