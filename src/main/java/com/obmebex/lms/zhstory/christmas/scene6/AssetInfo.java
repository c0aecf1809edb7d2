/*
 * Declares the asset list for this scene under the key TYPE, "christmas.scene6". It holds eight
 * Spine entries, each giving a lookup key, the type "SPINE", a JSON file and the same two further
 * arguments.
 */
package com.obmebex.lms.zhstory.christmas.scene6;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo{
	public static String TYPE = "christmas.scene6";
	
	/**
	 * The first argument of each entry is the name the world later passes to getEntity or
	 * getSpine. Renaming one here without changing that lookup breaks it.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			
			new com.obmebex.gdx.asset2.AssetInfo("s6_fg", "SPINE", "s6_fg.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s6_thevillagers7", "SPINE", "s6_thevillagers7.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s6_thevillagers6", "SPINE", "s6_thevillagers6.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s6_thevillagers8", "SPINE", "s6_thevillagers8.json", "600c", "400c"),
			
			new com.obmebex.gdx.asset2.AssetInfo("s6_grandpa", "SPINE", "s6_grandpa.json", "600c", "400c"),
			
			new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi", "SPINE", "s2_qiqi.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("flute", "SPINE", "flute.json", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("s1_snow", "SPINE", "s1_snow.json", "600c", "400c"),
			
			
	};
}
