/*
 * Asset table for scene type "witch.scene3" with five Spine assets. WitchScene3World looks up
 * scene3, witch, stone, spoon and pocket by these exact names with findEntity, so renaming an
 * entry here also means changing that lookup.
 */
package com.obmebex.lms.zhstory.witch.scene3;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	public static String TYPE = "witch.scene3";
	
	public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] { 
			new com.obmebex.gdx.asset2.AssetInfo("scene3", "SPINE", "", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("witch", "SPINE", "", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("stone", "SPINE", "", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("spoon", "SPINE", "", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("pocket", "SPINE", "", "600c", "400c") 
	};
}
