/*
 * Asset table for scene2, keyed "threepig.scene2". It lists the scene image, which becomes the
 * scrolling background; the foreground skeleton, which speaks the narration; and three piglet
 * skeletons from the shared folder.
 */
package com.obmebex.lms.zhstory.threepig.scene2;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	public static String TYPE = "threepig.scene2";
	
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		
			new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "", ""),
			new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),

			new com.obmebex.gdx.asset2.AssetInfo("child1", "SPINE", "/threepig/shared/s1_child1.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("child2", "SPINE", "/threepig/shared/s1_child2.skel", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("child3", "SPINE", "/threepig/shared/s1_child3.skel", "600c", "400c")
					};
}
