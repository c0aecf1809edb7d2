/*
 * Lists the assets for one story scene: a type key and an array of base-class asset records, each
 * built from a name, the kind "SPINE", a json file and two position strings. The game class
 * returns the key as its game name.
 */
package com.obmebex.lms.zhstory.magicsmile.scene4;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

	/**
	 * Public and not final, so reassigning it changes what MagicsmileScene4Game.getGameName
	 * returns.
	 */
	public static String TYPE = "magicsmile.scene4";

	/**
	 * Fourteen entries; most use "600c" and "400c", while towel_a, soap_a and cloth_a give signed
	 * decimal pairs, and pipes_a loads pipes_a1.json rather than a file matching its name.
	 */
	public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
			new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"), // 前景层
			new com.obmebex.gdx.asset2.AssetInfo("inside_a", "SPINE", "inside_a.json", "600c",
					"400c"), 
					new com.obmebex.gdx.asset2.AssetInfo("rain_fx", "SPINE", "rain_fx.json", "600c",
							"400c"),// 雨滴动画
			new com.obmebex.gdx.asset2.AssetInfo("grandpa", "SPINE", "grandpa.json", "600c",
									"400c"),// 大爷
			new com.obmebex.gdx.asset2.AssetInfo("wall", "SPINE", "wall.json", "600c",
							"400c"),

					new com.obmebex.gdx.asset2.AssetInfo("dog_a", "SPINE", "dog_a.json", "600c",
							"400c"),
							new com.obmebex.gdx.asset2.AssetInfo("moto_courier", "SPINE", "moto_courier.json", "600c",
									"400c"),
									new com.obmebex.gdx.asset2.AssetInfo("heart", "SPINE", "heart.json", "600c",
											"400c"),
							
		new com.obmebex.gdx.asset2.AssetInfo("towel_a", "SPINE", "towel_a.json", "-265.05",
									"-330.75"),
								new com.obmebex.gdx.asset2.AssetInfo("soapbox_a", "SPINE", "soapbox_a.json", "600c",
										"400c"),
								new com.obmebex.gdx.asset2.AssetInfo("soap_a", "SPINE", "soap_a.json", "-30.45",
												"-321.02"),

								
								new com.obmebex.gdx.asset2.AssetInfo("pipes_a", "SPINE", "pipes_a1.json", "600c",
									"400c"),
									new com.obmebex.gdx.asset2.AssetInfo("cloth_a", "SPINE", "cloth_a.json", "332.76",
									"-293.51"),
								new com.obmebex.gdx.asset2.AssetInfo("rain", "SPINE", "rain.json", "600c",
							"400c"),};

}
