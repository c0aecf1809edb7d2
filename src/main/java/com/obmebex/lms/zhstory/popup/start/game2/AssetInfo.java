/*
 * Declares the asset table for the popup.start.game2 story, a scene image and three Spine
 * skeletons, each entry giving a name, a kind, a file and two position strings.
 */
package com.obmebex.lms.zhstory.popup.start.game2;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "popup.start.game2";
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("writeboard_a", "SPINE", "writeboard_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("effect", "SPINE", "flash_fx.skel", "600c", "400c")
    };
}
