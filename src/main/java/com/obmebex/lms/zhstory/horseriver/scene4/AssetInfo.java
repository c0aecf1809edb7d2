/*
 * Declares the scene-four asset catalog: a type key that HorseriverScene4Game reports, and a
 * static list of Spine entries whose ids are the names HorseriverScene4World passes to getEntity.
 */
package com.obmebex.lms.zhstory.horseriver.scene4;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * HorseriverScene4Game.getType returns this value, which ties that game to this catalog.
     */
    public static String TYPE = "horseriver.scene4";

    /**
     * Each entry gives an id, the loader kind, the Spine JSON file and two further string
     * arguments; horse_baby is the only entry whose first of those is "1000c" rather than "600c".
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
        /******************* 封面 *******************/
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("river_a", "SPINE", "river_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("squirrel_a", "SPINE", "squirrel_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cattle_a", "SPINE", "cattle_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("horse_baby", "SPINE", "horse_baby.json", "1000c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("phone_a", "SPINE", "phone_a.json", "600c", "400c"),
    };
}
