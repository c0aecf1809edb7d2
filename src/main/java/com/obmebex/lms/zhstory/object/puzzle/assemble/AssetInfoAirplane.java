package com.obmebex.lms.zhstory.object.puzzle.assemble;

import com.obmebex.gdx.asset2.AssetEntry;

public class AssetInfoAirplane extends AssetEntry {
	public static String TYPE = "object.puzzle.assemble";

	public static AssetEntry[] data = {

			new AssetEntry("select_a", "IMAGE", "{0}.txt/select_a", "206c", "704c"),
			new AssetEntry("select_b", "IMAGE", "{0}.txt/select_b", "958c", "704c"),
			new AssetEntry("select_c", "IMAGE", "{0}.txt/select_c", "609c", "715c"),
			new AssetEntry("select_d", "IMAGE", "{0}.txt/select_d", "784c", "704c"),
			new AssetEntry("select_e", "IMAGE", "{0}.txt/select_e", "395c", "720c"),
			new AssetEntry("select_f", "IMAGE", "{0}.txt/select_f", "1113c", "714c"),

			new AssetEntry("display_a", "IMAGE", "{0}.txt/display_a", "681c", "228c"),
			new AssetEntry("display_b", "IMAGE", "{0}.txt/display_b", "600c", "312c"),
			new AssetEntry("display_c", "IMAGE", "{0}.txt/display_c", "673c", "406c"),
			new AssetEntry("display_d", "IMAGE", "{0}.txt/display_d", "354c", "255c"),
			new AssetEntry("display_e", "IMAGE", "{0}.txt/display_e", "545c", "262c"),
			new AssetEntry("display_f", "IMAGE", "{0}.txt/display_f", "409c", "440c"),

			new AssetEntry("line", "IMAGE", "{0}.txt/line", "599c", "331c"),

	};

}
