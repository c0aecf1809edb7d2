/*
 * Declares the popup.pair asset type and its asset table: the game_5 Spine skeleton, nine POSITION
 * markers p1 to p9, and a glass_ball Spine entry.
 */
package com.obmebex.lms.zhstory.popup.pair;

/**
 * PopupPairWorld looks up game_5 and glass_ball by name and places card i at marker p(i+1), so the
 * table needs exactly the markers p1 to p9.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * 资源类型
     */
    public static String TYPE = "popup.pair";

    /**
     * 所有资源路径
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
        new com.obmebex.gdx.asset2.AssetInfo("game_5", "SPINE", "stone.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("p1", "POSITION", "", "119c","92.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("p2", "POSITION", "", "151c","364c"),
        new com.obmebex.gdx.asset2.AssetInfo("p3", "POSITION", "", "302.5c","242.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("p4", "POSITION", "", "352c","69.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("p5", "POSITION", "", "576c","177.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("p6", "POSITION", "", "745.5c","201c"),
        new com.obmebex.gdx.asset2.AssetInfo("p7", "POSITION", "", "866.5c","72.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("p8", "POSITION", "", "922.5c","250c"),
        new com.obmebex.gdx.asset2.AssetInfo("p9", "POSITION", "", "1090c","88c"),
        new com.obmebex.gdx.asset2.AssetInfo("glass_ball", "SPINE", "", "600c", "400c"),
    };
}
