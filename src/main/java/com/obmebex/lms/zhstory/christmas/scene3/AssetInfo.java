/*
 * Declares the asset manifest for the scene-three story: a type key plus a static table of asset
 * descriptors, each built with the base descriptor's five-string constructor.
 */
package com.obmebex.lms.zhstory.christmas.scene3;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "christmas.scene3";

    /**
     * Each entry gives a name, a kind, a file and two more values. The names are the keys
     * ChristmasScene3World passes to findEntity, such as s3_fg and s2_qiqi, so renaming one here
     * means renaming the matching lookup too.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("s3_fg", "SPINE", "s3_fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_stump1",  "SPINE", "tree_stump1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_abc_1",  "SPINE", "house_abc_1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_d_1",  "SPINE", "house_d_1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_e_1",  "SPINE", "house_e_1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_f_1",  "SPINE", "house_f_1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("light_1",  "SPINE", "light_1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_beside",  "SPINE", "tree_beside.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_front",  "SPINE", "tree_front.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi",  "SPINE", "s2_qiqi.json", "600c", "400c"),
    };
}
