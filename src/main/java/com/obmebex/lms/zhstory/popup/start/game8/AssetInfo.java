/*
 * Asset table for this popup, pairing its type key with the entries the framework loads.
 */
package com.obmebex.lms.zhstory.popup.start.game8;

/**
 * 弹窗资源描述表
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "popup.start.game8";

    /**
     * The "gem" entry's name is the one that PopupStartGame8World.init looks up with findEntity.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("gem", "SPINE", "gemdoor.skel", "600c", "400c"),
    };
}
