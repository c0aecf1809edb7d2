/*
 * Lists the assets of the second horse-river scene and its TYPE key. The entries are spine
 * animations for the background, cabinets, horses, bags, map and red circle, plus six POSITION
 * entries. HorseriverScene2World fetches entities by these ids and reads the bag_position entries
 * through getEntity with an index, using only their position in BagFillPhase.dropIntoBag.
 */
package com.obmebex.lms.zhstory.horseriver.scene2;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * Returned by HorseriverScene2Game.getType as this scene's key.
     */
    public static String TYPE = "horseriver.scene2";

    /**
     * Ids must match the strings used in HorseriverScene2World, including the spelling canbinet.
     * The six ids canbinet_a to canbinet_f all reuse canbinet.json. The six bag_position entries a
     * to f have an empty file name and plain numbers in place of the coordinate strings ending in
     * c. Among the spine entries, only ricebag has its own pair of coordinate strings; the rest
     * share one pair.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[]{
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cabinet_flower", "SPINE", "cabinet_flower.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("canbinet", "SPINE", "canbinet.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("canbinet_a", "SPINE", "canbinet.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("canbinet_b", "SPINE", "canbinet.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("canbinet_c", "SPINE", "canbinet.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("canbinet_d", "SPINE", "canbinet.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("canbinet_e", "SPINE", "canbinet.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("canbinet_f", "SPINE", "canbinet.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("horse_mom", "SPINE", "horse_mom.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("horse_baby", "SPINE", "horse_baby.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flowerbag_a", "SPINE", "flowerbag_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("ricebag", "SPINE", "ricebag.json", "514.2c", "737.06c"),
            new com.obmebex.gdx.asset2.AssetInfo("bag_position_f", "POSITION", "", "-459.64", "275.98"),
            new com.obmebex.gdx.asset2.AssetInfo("bag_position_e", "POSITION", "", "-259.8", "272.49"),
            new com.obmebex.gdx.asset2.AssetInfo("bag_position_d", "POSITION", "", "-58.24", "267.62"),
            new com.obmebex.gdx.asset2.AssetInfo("bag_position_c", "POSITION", "", "-459.42", "31.97"),
            new com.obmebex.gdx.asset2.AssetInfo("bag_position_b", "POSITION", "", "-257.96", "38.98"),
            new com.obmebex.gdx.asset2.AssetInfo("bag_position_a", "POSITION", "", "-61.39", "40.58"),
            new com.obmebex.gdx.asset2.AssetInfo("flowerbag1", "SPINE", "flowerbag1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flowerbag2", "SPINE", "flowerbag2.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flowerbag3", "SPINE", "flowerbag3.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("ricebag1", "SPINE", "ricebag1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("map_a", "SPINE", "map_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("red_circle", "SPINE", "red_circle.json", "600c","400c")
    };
}
