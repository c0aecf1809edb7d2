/*
 * Declares the scene 5 asset type key and five Spine entries, each named with its JSON file and
 * given the same "600c" and "400c" values; ChristmasScene5Game reports TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.christmas.scene5;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
        
    public static String TYPE = "christmas.scene5";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
    new com.obmebex.gdx.asset2.AssetInfo("s5_fg", "SPINE", "s5_fg.json", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s5_house", "SPINE", "s5_house.json", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s5_musicnote", "SPINE", "s5_musicnote.json", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi", "SPINE", "s2_qiqi.json", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s1_snow", "SPINE", "s1_snow.json", "600c", "400c"),
    };

}
