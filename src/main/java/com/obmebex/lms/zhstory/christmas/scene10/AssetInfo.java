/*
 * Lists the assets for Christmas scene 10: Spine skeletons loaded from .json or .skel files, and
 * named POSITION points that carry only coordinates. Each entry gives a name, a kind, a file and
 * two coordinate strings. TYPE is the asset type that the scene's game reports.
 */
package com.obmebex.lms.zhstory.christmas.scene10;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * ChristmasScene10Game.getAssetType returns this value.
     */
    public static String TYPE = "christmas.scene10";

    /**
     * The lights and spices coordinates (350/660 and 570/660) equal ASSET_POSITIONS in the world.
     * The world looks up "position" by monster index * 2 + gift index. With three monsters and two
     * gifts that index runs from 0 to 5, which matches the six position_a to position_f entries.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = { // 资源数据
            new com.obmebex.gdx.asset2.AssetInfo("s10_fg", "SPINE", "s10_fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi", "SPINE", "s2_qiqi.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s9_santaclaus1", "SPINE", "s9_santaclaus1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s1_monster1", "SPINE", "s1_monster1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s10_santaclaus", "SPINE", "s10_santaclaus.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s9_reindeer", "SPINE", "s9_reindeer.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s1_monster2", "SPINE", "s1_monster2.skel",
                    "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s1_xmas_1", "SPINE", "s1_xmas_1.skel",
                    "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s10_lights", "SPINE", "s10_lights.json",
                    "350c", "660c"),
            new com.obmebex.gdx.asset2.AssetInfo("s10_spices", "SPINE", "s10_spices.json", "570c", "660c"),

            new com.obmebex.gdx.asset2.AssetInfo("position_a", "POSITION", "", "813", "397"),
            new com.obmebex.gdx.asset2.AssetInfo("position_b", "POSITION", "", "822", "427"),
            new com.obmebex.gdx.asset2.AssetInfo("position_c", "POSITION", "", "1025", "756"),
            new com.obmebex.gdx.asset2.AssetInfo("position_d", "POSITION", "", "1090", "756"),
            new com.obmebex.gdx.asset2.AssetInfo("position_e", "POSITION", "", "302", "730"),
            new com.obmebex.gdx.asset2.AssetInfo("position_f", "POSITION", "", "370", "730")};
}
