/*
 * Asset table for the popup.start.game7 type. Besides a scene image and Spine skeletons for the
 * foreground and a text layer, it lists five word cards with their own signed offsets. It also
 * lists five image boards sharing the scene-wide position strings, and one effect skeleton. Each
 * entry gives a key, a kind, a file name and two position strings.
 */
package com.obmebex.lms.zhstory.popup.start.game7;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "popup.start.game7";

    /**
     * The card_ and board_ keys each run from a to e, five of each. This matches the five-entry
     * PIG_NAMES array that the world uses to size its card and board arrays.
     */
    public static com.obmebex.gdx.asset2.AssetInfo data[] = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("text", "SPINE", "text_a.skel", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("card_a", "SPINE", "wordcard_6.skel", "-338.58", "-221.74"),
            new com.obmebex.gdx.asset2.AssetInfo("card_b", "SPINE", "wordcard_7.skel", "-164.44", "-221.76"),
            new com.obmebex.gdx.asset2.AssetInfo("card_c", "SPINE", "wordcard_8.skel", "3.87", "-220.29"),
            new com.obmebex.gdx.asset2.AssetInfo("card_d", "SPINE", "wordcard_9.skel", "173.96", "-216.73"),
            new com.obmebex.gdx.asset2.AssetInfo("card_e", "SPINE", "wordcard_g10.skel", "345.93", "-218.56"),

            new com.obmebex.gdx.asset2.AssetInfo("board_a", "SPINE", "imagecard_1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("board_b", "SPINE", "imagecard_2.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("board_c", "SPINE", "imagecard_3.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("board_d", "SPINE", "imagecard_4.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("board_e", "SPINE", "imagecard_5.skel", "600c", "400c"),
            
            new com.obmebex.gdx.asset2.AssetInfo("effect", "SPINE", "moon_fx.skel", "600c", "400c"),
    };

}
