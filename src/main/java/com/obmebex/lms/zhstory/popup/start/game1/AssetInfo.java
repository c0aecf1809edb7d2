/*
 * Declares the asset table for popup.start.game1. It holds a background image, foreground and main
 * Spine skeletons, six board entries that share one textboard.json skeleton but have distinct
 * numeric values, and an effect skeleton. The world fetches six cards with getEntity("board", i),
 * which matches the six board entries.
 */
package com.obmebex.lms.zhstory.popup.start.game1;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "popup.start.game1";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("yuwen_game2", "SPINE", "start_finish.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("board_a", "SPINE", "textboard.json", "-313.31", "191.93"),
            new com.obmebex.gdx.asset2.AssetInfo("board_b", "SPINE", "textboard.json", "7.02", "192.31"),
            new com.obmebex.gdx.asset2.AssetInfo("board_c", "SPINE", "textboard.json", "322.42", "193.79"),
            new com.obmebex.gdx.asset2.AssetInfo("board_d", "SPINE", "textboard.json", "-313.61", "-87.29"),
            new com.obmebex.gdx.asset2.AssetInfo("board_e", "SPINE", "textboard.json", "8.51", "-88.01"),
            new com.obmebex.gdx.asset2.AssetInfo("board_f", "SPINE", "textboard.json", "320.46", "-90.84"),
            new com.obmebex.gdx.asset2.AssetInfo("effect", "SPINE", "flower_fx.skel", "600c", "400c")
    };

}
