/*
 * Declares the asset table for the popup.start.game3 matching game: a scene image plus Spine
 * entries for a foreground, three boards, three cards and an effect. Each entry gives a name, a
 * kind, a file and two position strings. The card entries carry signed decimal values where the
 * others use the 600c and 400c pair.
 */
package com.obmebex.lms.zhstory.popup.start.game3;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "popup.start.game3";
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("board_a", "SPINE", "board_a1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("board_b", "SPINE", "board_b1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("board_c", "SPINE", "board_c1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_a", "SPINE", "s_card_a.json", "-236.53", "-258.46"),
            new com.obmebex.gdx.asset2.AssetInfo("card_b", "SPINE", "s_card_b.json", "11.91", "-257.14"),
            new com.obmebex.gdx.asset2.AssetInfo("card_c", "SPINE", "s_card_c.json", "263.28", "-257.56"),
            new com.obmebex.gdx.asset2.AssetInfo("effect", "SPINE", "sun_fx.skel", "600c", "400c")
    };
}
