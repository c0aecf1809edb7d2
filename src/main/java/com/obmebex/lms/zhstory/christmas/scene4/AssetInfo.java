/*
 * Declares the asset manifest for the scene-four story: its type key and a static table of
 * descriptors for Spine animations plus four named positions.
 */
package com.obmebex.lms.zhstory.christmas.scene4;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "christmas.scene4";

    /**
     * Entries use the base descriptor's five-string constructor: name, kind, file and two more
     * values. The POSITION entries have an empty file and plain numbers in the last two fields,
     * while the Spine entries name a json file and carry values ending in c. s2_qiqi and s1_snow
     * reuse names that carry other scene prefixes.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("s4_fg", "SPINE", "s4_fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s4_thevillagers1",  "SPINE", "s4_thevillagers1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s4_thevillagers2",  "SPINE", "s4_thevillagers2.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s4_villagehead",  "SPINE", "s4_villagehead.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi",  "SPINE", "s2_qiqi.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s4_lightgame",  "SPINE", "s4_lightgame.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s4_lightgame1",  "SPINE", "s4_lightgame1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s4_lightgame2",  "SPINE", "s4_lightgame2.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s4_lightgame3",  "SPINE", "s4_lightgame3.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s4_lightgame4",  "SPINE", "s4_lightgame4.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("position_a",  "POSITION", "", "7", "204"),
            new com.obmebex.gdx.asset2.AssetInfo("position_b",  "POSITION", "", "94", "230"),
            new com.obmebex.gdx.asset2.AssetInfo("position_c",  "POSITION", "", "194", "235"),
            new com.obmebex.gdx.asset2.AssetInfo("position_d",  "POSITION", "", "289", "211"),
            new com.obmebex.gdx.asset2.AssetInfo("s1_snow",  "SPINE", "s1_snow.json", "600c", "400c"),
    };

}
