/*
 * Supplies the files and positions for the airplane model's parts, drop targets and line, filling
 * the entries that AssetInfo declares with empty values under the same names.
 */
package com.obmebex.lms.zhstory.object.puzzle.assemble;

public class AssetInfoAirplane extends com.obmebex.gdx.asset2.AssetInfo {
	public static String TYPE = "object.puzzle.assemble";

	/**
	 * Each file path starts with a {0} placeholder followed by the entry's own name; each select
	 * piece and its display target keep separate positions.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = {

			new com.obmebex.gdx.asset2.AssetInfo("select_a", "IMAGE", "{0}.txt/select_a", "206c", "704c"),
			new com.obmebex.gdx.asset2.AssetInfo("select_b", "IMAGE", "{0}.txt/select_b", "958c", "704c"),
			new com.obmebex.gdx.asset2.AssetInfo("select_c", "IMAGE", "{0}.txt/select_c", "609c", "715c"),
			new com.obmebex.gdx.asset2.AssetInfo("select_d", "IMAGE", "{0}.txt/select_d", "784c", "704c"),
			new com.obmebex.gdx.asset2.AssetInfo("select_e", "IMAGE", "{0}.txt/select_e", "395c", "720c"),
			new com.obmebex.gdx.asset2.AssetInfo("select_f", "IMAGE", "{0}.txt/select_f", "1113c", "714c"),

			new com.obmebex.gdx.asset2.AssetInfo("display_a", "IMAGE", "{0}.txt/display_a", "681c", "228c"),
			new com.obmebex.gdx.asset2.AssetInfo("display_b", "IMAGE", "{0}.txt/display_b", "600c", "312c"),
			new com.obmebex.gdx.asset2.AssetInfo("display_c", "IMAGE", "{0}.txt/display_c", "673c", "406c"),
			new com.obmebex.gdx.asset2.AssetInfo("display_d", "IMAGE", "{0}.txt/display_d", "354c", "255c"),
			new com.obmebex.gdx.asset2.AssetInfo("display_e", "IMAGE", "{0}.txt/display_e", "545c", "262c"),
			new com.obmebex.gdx.asset2.AssetInfo("display_f", "IMAGE", "{0}.txt/display_f", "409c", "440c"),

			new com.obmebex.gdx.asset2.AssetInfo("line", "IMAGE", "{0}.txt/line", "599c", "331c"),

	};

}
