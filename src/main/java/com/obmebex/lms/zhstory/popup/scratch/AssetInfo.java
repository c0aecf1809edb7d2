/*
 * Declares the asset table for the scratch popup: one SPINE entry, game_3, built from
 * greenshelf.skel, and POSITION entries for sixteen grid cells and the paper. The grid entries run
 * row by row: gird_p1 to gird_p4 share the y value 139c while x steps from 311.5c to 843.5c, so
 * gird_p(n) is cell n-1 of a row-major 4x4 grid.
 */
package com.obmebex.lms.zhstory.popup.scratch;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
	/**
	 * Type key returned by PopupScratchGame.getType.
	 */
	public static String TYPE = "popup.scratch";

	/**
	 * PopupScratchWorld asks getEntity for these same names: game_3, gird_p plus the cell index
	 * plus one, and paper.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
			new com.obmebex.gdx.asset2.AssetInfo("game_3","SPINE","greenshelf.skel","600c","400c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p1","POSITION","","311.5c","139c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p2","POSITION","","488.5c","139c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p3","POSITION","","665.5c","139c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p4","POSITION","","843.5c","139c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p5","POSITION","","311.5c","315c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p6","POSITION","","488.5c","315c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p7","POSITION","","665.5c","315c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p8","POSITION","","843.5c","315c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p9","POSITION","","311.5c","492c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p10","POSITION","","488.5c","492c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p11","POSITION","","665.5c","492c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p12","POSITION","","843.5c","492c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p13","POSITION","","311.5c","667c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p14","POSITION","","488.5c","667c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p15","POSITION","","665.5c","667c"),
			new com.obmebex.gdx.asset2.AssetInfo("gird_p16","POSITION","","843.5c","667c"),
			new com.obmebex.gdx.asset2.AssetInfo("paper","POSITION","","572.84c","402.73c")
	};
}
