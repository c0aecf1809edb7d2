/*
 * Asset table for the closing scene: a background and a finish-words image, the shared boy
 * skeleton and a bird skeleton.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene8;

/**
 * 游戏资源文件
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

		public static String TYPE = "magicdrawboard.scene8";
	
		/**
		 * Keys must match the names the world passes to findEntity.
		 */
		public static com.obmebex.gdx.asset2.AssetInfo[] data = {
										
				new com.obmebex.gdx.asset2.AssetInfo("bg", "IMAGE", "bg.png", "0", "0"),
				new com.obmebex.gdx.asset2.AssetInfo("finishwords", "IMAGE", "finishwords.png", "600c", "150c"),
				new com.obmebex.gdx.asset2.AssetInfo("boy", "SPINE", "/magicdrawboard/shared/boy.skel", "600c", "400c"),
				new com.obmebex.gdx.asset2.AssetInfo("bird", "SPINE", "bird.skel", "600c", "400c"),
	};

}
