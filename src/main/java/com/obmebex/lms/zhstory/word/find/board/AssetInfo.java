/*
 * Asset table for "word.find.board". WordFindBoardWorld.init reads the four POSITION entries as
 * board origin, tile spacing, hint origin and hint spacing. The scene image and board_a Spine name
 * files; the interface image names none.
 */
package com.obmebex.lms.zhstory.word.find.board;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	public static String TYPE = "word.find.board";

	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("board_a", "SPINE", "board_a.skel", "600c", "400c"),

			new com.obmebex.gdx.asset2.AssetInfo("interface", "IMAGE", "", "798c", "398c"),
			new com.obmebex.gdx.asset2.AssetInfo("init", "POSITION", "", "548c", "143c"),
			new com.obmebex.gdx.asset2.AssetInfo("size", "POSITION", "", "!172", "!175"),
			new com.obmebex.gdx.asset2.AssetInfo("hint_init", "POSITION", "", "223", "80"),
			new com.obmebex.gdx.asset2.AssetInfo("hint_size", "POSITION", "", "!0", "!152"),
	};
}
