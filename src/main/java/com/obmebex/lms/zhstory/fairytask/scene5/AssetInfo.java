/*
 * Declares the asset list for fairytask.scene5: a background image, fourteen Spine skeletons and
 * one POSITION entry, each under its own key.
 */
package com.obmebex.lms.zhstory.fairytask.scene5;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * Scene identifier returned by FairytaskScene5Game.getGameName.
	 */
	public static String TYPE = "fairytask.scene5";

	/**
	 * Unlike scene 4, the background is a PNG with position strings t-150 and 0, and sc3_migirl
	 * and spirit2 point to files under /fairytask/shared/ rather than bare file names, with
	 * sc3_migirl keeping its scene 3 prefix. sc5_select_toothbrush uses fractional positions
	 * 597.64c and 543.12c instead of the usual pair, and offset_b has an empty file name and the
	 * values !25 and 0.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.png", "t-150", "0"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_outside", "SPINE", "sc5_outside.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_window", "SPINE", "sc5_window.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_curtain", "SPINE", "sc5_curtain.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_mom", "SPINE", "sc5_mom.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc3_migirl", "SPINE", "/fairytask/shared/sc3_migirl.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_table", "SPINE", "sc5_table.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("spirit2", "SPINE", "/fairytask/shared/spirit2.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_faucet", "SPINE", "sc5_faucet.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_game_girl", "SPINE", "sc5_game_girl.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_game_bluedesk", "SPINE", "sc5_game_bluedesk.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_select_cup", "SPINE", "sc5_select_cup.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_select_toothbrush", "SPINE", "sc5_select_toothbrush.skel", "597.64c", "543.12c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_display_cup", "SPINE", "sc5_display_cup.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc5_display_toothbrush", "SPINE", "sc5_display_toothbrush.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("offset_b", "POSITION", "", "!25", "0"),
	};

}
