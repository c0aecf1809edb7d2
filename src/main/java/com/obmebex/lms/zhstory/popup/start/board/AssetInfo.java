/*
 * Sets up the asset table for the start-board popup under type popup.start.board. It lists one
 * background image and three Spine skeletons for the board, the narrator and the curtain. It also
 * lists the white_light anchor and twelve woodboard positions in three rows of four. Each entry
 * gives a name, a kind, a file (empty for positions) and two coordinates.
 */
package com.obmebex.lms.zhstory.popup.start.board;

/**
 * 开始黑板弹窗资源配置
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * PopupStartBoardGame.getGameName returns this value.
	 */
	public static String TYPE = "popup.start.board";

	/**
	 * The world looks up white_light and the woodboard slots by name to place the border lights
	 * and cards.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {

			new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
			
			new com.obmebex.gdx.asset2.AssetInfo("opening_blueboard", "SPINE", "opening_blueboard.skel", "600c", "400c"),
			
			new com.obmebex.gdx.asset2.AssetInfo("yangyang","SPINE", "yuwen_yangyang.skel","0","400c"),
			
			new com.obmebex.gdx.asset2.AssetInfo("white_light", "POSITION", "", "188c", "107c"),
			

			//黑板收纳区坐标信息
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_a", "POSITION", "", "307c", "226c"),
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_b", "POSITION", "", "514c", "226c"),
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_c", "POSITION", "", "721c", "226c"),
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_d", "POSITION", "", "928c", "226c"),
			
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_e", "POSITION", "", "307c", "425c"),
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_f", "POSITION", "", "514c", "425c"),
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_g", "POSITION", "", "721c", "425c"),
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_h", "POSITION", "", "928c", "425c"),
			
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_i", "POSITION", "", "307c", "624c"),
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_j", "POSITION", "", "514c", "624c"),
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_k", "POSITION", "", "721c", "624c"),
			new com.obmebex.gdx.asset2.AssetInfo("woodboard_l", "POSITION", "", "928c", "624c"),

			
			new com.obmebex.gdx.asset2.AssetInfo("opening_curtain", "SPINE", "opening_curtain.skel", "600c", "400c"),

	};
}
