/*
 * Declares the asset table for the popup.start.game0 scene: one background image and three Spine
 * skeletons, each entry carrying a name, a kind, a file and two further string values.
 */
package com.obmebex.lms.zhstory.popup.start.game0;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * PopupStartGame0Game returns this value as its game name, which links the game to this table.
     */
    public static String TYPE = "popup.start.game0";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("imagecard", "SPINE", "imagecard.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("textcard", "SPINE", "textcard.skel", "600c", "400c")
    };
}
