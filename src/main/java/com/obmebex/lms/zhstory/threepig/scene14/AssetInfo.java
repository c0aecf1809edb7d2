/*
 * Declares the asset table for the scene14 story scene: the type key that
 * ThreepigScene14Game.getType returns, and a list of each asset's name, kind, file path and two
 * placement strings. ThreepigScene14World looks up these entries by name.
 */
package com.obmebex.lms.zhstory.threepig.scene14;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	public static String TYPE = "threepig.scene14";
	
	/**
	 * The names "finishwords", "child1", "child2" and "child3" must match the getEntity lookups in
	 * ThreepigScene14World. The three Spine paths point into a shared threepig folder instead of
	 * this scene's folder.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		
			new com.obmebex.gdx.asset2.AssetInfo("bg", "IMAGE", "bg.png", "0", "0"),
			new com.obmebex.gdx.asset2.AssetInfo("finishwords", "IMAGE", "finishwords.png", "600c", "150c"),
			new com.obmebex.gdx.asset2.AssetInfo("child1", "SPINE", "/threepig/shared/s12_child1.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("child2", "SPINE", "/threepig/shared/s12_child2.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("child3", "SPINE", "/threepig/shared/s12_child3.skel", "600c", "400c")
			
					};


}
