/*
 * Declares the scene-five asset catalog: a type key that HorseriverScene5Game reports, and a
 * static list of Spine entries whose ids are looked up by HorseriverScene5World through getEntity.
 * Every entry uses the same two trailing arguments, "600c" and "400c".
 */
package com.obmebex.lms.zhstory.horseriver.scene5;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * HorseriverScene5Game.getType returns this value, which selects this catalog.
     */
    public static String TYPE = "horseriver.scene5";

    /**
     * Each entry is an id, the loader kind, the Spine JSON file and two string arguments; the ids
     * must match the getEntity names in HorseriverScene5World, such as river_a, house_a1 and
     * flowerbag_a.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
        /******************* 封面 *******************/
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("river_a", "SPINE", "river_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_a1", "SPINE", "house_a1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flower_sign", "SPINE", "flower_sign.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flowerpet", "SPINE", "flowerpet.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("rice_sign", "SPINE", "rice_sign.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_b2", "SPINE", "house_b2.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("plant", "SPINE", "plant.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fence", "SPINE", "fence.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fence_b2", "SPINE", "fence_b2.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("horse_baby", "SPINE", "horse_baby.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flowerbag_a", "SPINE", "flowerbag_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("ricebag", "SPINE", "ricebag.json", "600c", "400c"),
    };
}
