/*
 * Declares the music box popup's asset table under the type key TYPE: four Spine skeletons and
 * four named positions.
 */
package com.obmebex.lms.zhstory.popup.christmas.musicbox;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	public static String TYPE = "popup.christmas.musicbox";

	/**
	 * The four POSITION entries match the world's four notes, which look up music_note_position by
	 * index.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {
			new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("flute", "SPINE", "", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("box1", "SPINE", "", "600c", "400c"),
			new com.obmebex.gdx.asset2.AssetInfo("box2", "SPINE", "", "600c", "400c"),

			new com.obmebex.gdx.asset2.AssetInfo("music_note_position_a", "POSITION", "", "263.3c", "411.9c"),
			new com.obmebex.gdx.asset2.AssetInfo("music_note_position_b", "POSITION", "", "209.1c", "467.4c"),
			new com.obmebex.gdx.asset2.AssetInfo("music_note_position_c", "POSITION", "", "200.5c", "360.5c"),
			new com.obmebex.gdx.asset2.AssetInfo("music_note_position_d", "POSITION", "", "327.4c", "472.5c"),

	};
}
