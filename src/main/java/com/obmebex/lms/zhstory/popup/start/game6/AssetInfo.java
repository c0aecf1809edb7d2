/*
 * Declares the asset table for the popup.start.game6 type: a scene image, Spine skeletons for the
 * foreground and the board, and four card skeletons. Each entry gives a key, a kind, a file name
 * and two position strings. The cards carry explicit signed offsets rather than the shared
 * scene-wide pair.
 */
package com.obmebex.lms.zhstory.popup.start.game6;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "popup.start.game6";

    public static com.obmebex.gdx.asset2.AssetInfo data[] = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("board", "SPINE", "board.skel", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("card_a", "SPINE", "s_card_a1.skel", "-272.64", "-292.26"),
            new com.obmebex.gdx.asset2.AssetInfo("card_b", "SPINE", "s_card_b1.skel", "-87.4", "-289.46"),
            new com.obmebex.gdx.asset2.AssetInfo("card_c", "SPINE", "s_card_c1.skel", "95.04", "-288.76"),
            new com.obmebex.gdx.asset2.AssetInfo("card_d", "SPINE", "s_card_d1.skel", "279.63", "-290.86"),
    };

}
