/*
 * Declares the asset table for scene 6: the TYPE key its game reports, and twenty named entries,
 * one image and the rest Spine, each with a file path and two position strings.
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene6;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	public static String TYPE = "magicdrawboard.scene6";
	
	/**
	 * Paths beginning with "/" point into the shared magicdrawboard folder, while the others are
	 * bare file names. background_a and drawboard_b use one skeleton file under two names, and
	 * only the scene image uses position strings other than "600c" and "400c".
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
		new com.obmebex.gdx.asset2.AssetInfo("scene","IMAGE","scene.jpg","t-150","0"),
		new com.obmebex.gdx.asset2.AssetInfo("guards","SPINE","/magicdrawboard/shared/guards.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("king","SPINE","king.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("kingpicture","SPINE","kingpicture.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("prince","SPINE","prince.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("boy","SPINE","/magicdrawboard/shared/boy.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("background_a","SPINE","drawboard_b.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("portrait_c","SPINE","skin_colour.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("portrait_d","SPINE","red.json","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("portrait_b","SPINE","pinkgreen.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("portrait_a","SPINE","eplant.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("portrait_e","SPINE","yellow.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("drawboard_b","SPINE","drawboard_b.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("background_b","SPINE","desk_a.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("background_c","SPINE","palette_a.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("button_a","SPINE","blue_box.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("button_b","SPINE","green_box.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("button_d","SPINE","red_box.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("button_c","SPINE","orange_box.skel","600c","400c"),
		new com.obmebex.gdx.asset2.AssetInfo("button_e","SPINE","yellow_box.skel","600c","400c"),
	};
}
