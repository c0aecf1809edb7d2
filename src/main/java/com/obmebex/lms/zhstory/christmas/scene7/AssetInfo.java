/*
 * Declares the asset table for Christmas scene 7: each entry gives a key, the type SPINE, a JSON
 * file and two position strings. ChristmasScene7World looks entries up by key, so the house keys
 * house_a_1 to house_g_1, the five tree keys, s8_fire, s2_qiqi, fg, s1_snow and the smoke_position
 * keys must keep matching the names it asks for.
 */
package com.obmebex.lms.zhstory.christmas.scene7;

/**
 * 资源定义文件
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * Scene id returned by ChristmasScene7Game.getAssetType; the scene 8 table declares its own
	 * value.
	 */
	public static String TYPE = "christmas.scene7";

	/**
	 * The six smoke_position entries reuse smoke_2.json with plain numeric positions; the world
	 * reads six entities by index under the name smoke_position, matching its SMOKE_COUNT.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
	
		new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE",	"fg.json", "600c", "400c"),
		
		// 主体
		
		// 树木
		new com.obmebex.gdx.asset2.AssetInfo("tree_a_1", "SPINE", "tree_a_1.json", "600c", "400c"), 
		// 房子
		new com.obmebex.gdx.asset2.AssetInfo("house_d_1", "SPINE", "house_d_1.json", "600c", "400c"), 
		
		new com.obmebex.gdx.asset2.AssetInfo("house_c_1", "SPINE", "house_c_1.json", "600c", "400c"), 
		new com.obmebex.gdx.asset2.AssetInfo("house_b_1", "SPINE", "house_b_1.json", "600c", "400c"), 
		new com.obmebex.gdx.asset2.AssetInfo("house_a_1", "SPINE", "house_a_1.json", "600c", "400c"), 
		
		// 火
		new com.obmebex.gdx.asset2.AssetInfo("s8_fire", "SPINE", "s8_fire.json", "600c", "400c"), 
		
		new com.obmebex.gdx.asset2.AssetInfo("tree_cd", "SPINE", "tree_cd.json", "600c", "400c"),
		
		new com.obmebex.gdx.asset2.AssetInfo("house_e_1", "SPINE", "house_e_1.json", "600c", "400c"), 
		new com.obmebex.gdx.asset2.AssetInfo("house_g_1", "SPINE", "house_g_1.json", "600c", "400c"), 
		
		new com.obmebex.gdx.asset2.AssetInfo("house_f_1", "SPINE", "house_f_1.json", "600c", "400c"), 
		
		// 树木
		new com.obmebex.gdx.asset2.AssetInfo("tree_e_1", "SPINE", "tree_e_1.json", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("tree_i_1", "SPINE", "tree_i_1.json", "600c", "400c"),
		
		// 琪琪
		new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi", "SPINE", "s2_qiqi.json", "600c", "400c"), 
		
		// 前景
		new com.obmebex.gdx.asset2.AssetInfo("snowland", "SPINE",	"snowland.json", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("tree_front", "SPINE",	"tree_front.json", "600c", "400c"),
		new com.obmebex.gdx.asset2.AssetInfo("house_front", "SPINE",	"house_front.json", "600c", "400c"),
		
		// 烟雾
		new com.obmebex.gdx.asset2.AssetInfo("smoke_position_a", "SPINE", "smoke_2.json", "1037", "280"), 
		new com.obmebex.gdx.asset2.AssetInfo("smoke_position_b", "SPINE", "smoke_2.json", "788", "241"), 
		new com.obmebex.gdx.asset2.AssetInfo("smoke_position_c", "SPINE", "smoke_2.json", "531", "222"), 
		new com.obmebex.gdx.asset2.AssetInfo("smoke_position_d", "SPINE", "smoke_2.json", "335", "382"), 
		new com.obmebex.gdx.asset2.AssetInfo("smoke_position_e", "SPINE", "smoke_2.json", "543", "400"), 
		new com.obmebex.gdx.asset2.AssetInfo("smoke_position_f", "SPINE", "smoke_2.json", "763", "413"), 
		
		// 雪花
		new com.obmebex.gdx.asset2.AssetInfo("s1_snow", "SPINE", "s1_snow.json", "600c", "400c"),
		
	};
}
