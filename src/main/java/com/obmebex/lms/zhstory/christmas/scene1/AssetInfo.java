/*
 * Lists the Spine skeleton assets of the first Christmas scene under the type key that
 * ChristmasScene1Game returns from getAssetType.
 */
package com.obmebex.lms.zhstory.christmas.scene1;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "christmas.scene1";

    /**
     * Eight entries, each with a name, the SPINE kind, a JSON or binary .skel skeleton file and
     * two values shared by every entry; the world finds entities and the snow skeleton by these
     * names, so a rename here must match findEntity and getSpine.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {

    new com.obmebex.gdx.asset2.AssetInfo("s1_fg", "SPINE", "s1_fg.json", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s1_tree", "SPINE", "s1_tree.json", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s1_house", "SPINE", "s1_house.json", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s1_monster1", "SPINE", "s1_monster1.skel", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s1_monster2", "SPINE", "s1_monster2.skel", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s1_xmas_1", "SPINE", "s1_xmas_1.skel", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s1_snow", "SPINE", "s1_snow.json", "600c", "400c"),
    new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi", "SPINE", "s2_qiqi.json", "600c", "400c"),
};
}
