/*
 * Declares the asset table for scene 5: the TYPE key that the scene's game reports, and an array
 * of named image and Spine entries, each with a file path and two position strings.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene5;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	public static String TYPE = "magicdrawboard.scene5";
	
	/**
	 * Entry names are lookup keys: the world finds "boy", "guards", "door_a" and "heart_key",
	 * "oval_key", "star_key" by these exact names, so renaming one here breaks its lookup.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		new com.obmebex.gdx.asset2.AssetInfo("scene","IMAGE","scene.jpg","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("boy","SPINE","/magicdrawboard/shared/boy.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("door_a","SPINE","/magicdrawboard/shared/door_a.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("wall_a","SPINE","/magicdrawboard/shared/wall_a.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("guards","SPINE","/magicdrawboard/shared/guards.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("function_a","SPINE","functions_a.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("function_b","SPINE","function_b.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("function_c","SPINE","function_c.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("heart_key","SPINE","heart_key.skel","353","-295"),
		new com.obmebex.gdx.asset2.AssetInfo("oval_key","SPINE","oval_key.skel","95","-311"),
		new com.obmebex.gdx.asset2.AssetInfo("star_key","SPINE","star_key.skel","-123","-245"),
	};
}
