/*
 * Declares the asset table for Christmas scene 8: the foreground, three villagers, fire, chicken,
 * chef, Qiqi and a spices bottle. Each is a SPINE entry with a JSON file and two position strings.
 * The s8_fire and s2_qiqi keys and files also appear in the scene 7 table.
 */
package com.obmebex.lms.zhstory.christmas.scene8;

/**
 * 资源定义文件
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * Scene id returned by ChristmasScene8Game.getAssetType.
	 */
	public static String TYPE = "christmas.scene8";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
	
		new com.obmebex.gdx.asset2.AssetInfo("s8_fg", "SPINE",	"s8_fg.json", "600c", "400c"),
		
		// 主体
		// 村民
		new com.obmebex.gdx.asset2.AssetInfo("s8_thevillagers3", "SPINE",	"s8_thevillagers3.json", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s8_thevillagers4", "SPINE",	"s8_thevillagers4.json", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s8_thevillagers5", "SPINE",	"s8_thevillagers5.json", "600c", "400c"),
		
		// 火
		new com.obmebex.gdx.asset2.AssetInfo("s8_fire", "SPINE",	"s8_fire.json", "600c", "400c"),
		
		// 鸡 / 厨师
		new com.obmebex.gdx.asset2.AssetInfo("s8_chicken", "SPINE",	"s8_chicken.json", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("s8_chef", "SPINE",	"s8_chef.json", "600c", "400c"),
		
		// 琪琪
		new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi", "SPINE",	"s2_qiqi.json", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("spices_bottle", "SPINE",	"spices_bottle.json", "600c", "400c"),
		
	};
}
