/*
 * Asset table for the top-level witch story: a TYPE key plus an array of base AssetInfo entries.
 * Each entry is built from a name, a kind ("SPINE" or "POSITION"), an empty third argument and two
 * numeric strings. The table spans several scenes, and the POSITION entries give two numbers per
 * name, such as susliks2 with 370 and 110.
 */
package com.obmebex.lms.zhstory.witch;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	/**
	 * The scene1 table uses its own key, "witch.scene1", though it repeats candle1, owl, witch and
	 * fg_scene1 with different values.
	 */
	public static String TYPE = "witch";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo("candle1","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("owl","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("witch","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("fg_scene1","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("candle2","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("scene3","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("spoon","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("pocket","SPINE","","1030","630"),
			new com.obmebex.gdx.asset2.AssetInfo("scene4","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("susliks1","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("hammer","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("susliks6","POSITION","","-50","110"),
			new com.obmebex.gdx.asset2.AssetInfo("susliks2","POSITION","","370","110"),
			new com.obmebex.gdx.asset2.AssetInfo("susliks3","POSITION","","160","-70"),
			new com.obmebex.gdx.asset2.AssetInfo("susliks4","POSITION","","-80","-240"),
			new com.obmebex.gdx.asset2.AssetInfo("susliks5","POSITION","","430","-240"),
			new com.obmebex.gdx.asset2.AssetInfo("mud","POSITION","","10.22","224.88"),
			new com.obmebex.gdx.asset2.AssetInfo("scene5","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("cloud_a","POSITION","","-25.52","-69.96"),
			new com.obmebex.gdx.asset2.AssetInfo("cloud_b","POSITION","","448.91","337.68"),
			new com.obmebex.gdx.asset2.AssetInfo("cloud_c","POSITION","","-457.85","5.71"),
			new com.obmebex.gdx.asset2.AssetInfo("cloud_d","POSITION","","-542.54","326.77"),
			new com.obmebex.gdx.asset2.AssetInfo("cloud_e","POSITION","","-78.22","185.16"),
			new com.obmebex.gdx.asset2.AssetInfo("scene6","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("bow","SPINE","","0","-210"),
			new com.obmebex.gdx.asset2.AssetInfo("star","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("scene8","SPINE","","0","0"),
			new com.obmebex.gdx.asset2.AssetInfo("fg_scene8","SPINE","","0","0")
	};
}
