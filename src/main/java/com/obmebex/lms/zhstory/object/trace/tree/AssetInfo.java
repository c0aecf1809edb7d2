/*
 * Declares the "object.trace.tree" asset type key and a single IMAGE entry named scene, read from
 * scene.jpg.
 */
package com.obmebex.lms.zhstory.object.trace.tree;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	public static String TYPE = "object.trace.tree";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
			 };

}
