package com.obmebex.lms.zhstory.popup.start.game4;

/**
 * 资源清单文件
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /** 游戏类型 */
    public static String TYPE = "popup.start.game4";

    /** 游戏资源 */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("wordcard_a", "SPINE", "wordcard_a1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("wordcard_b", "SPINE", "wordcard_b1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("card_a", "SPINE", "s_card_a1.skel", "-353.3", "-211.21"),
        new com.obmebex.gdx.asset2.AssetInfo("card_b", "SPINE", "s_card_b1.skel", "-105.06", "-214.15"),
        new com.obmebex.gdx.asset2.AssetInfo("card_c", "SPINE", "s_card_c1.skel", "138.64", "-214.53"),
        new com.obmebex.gdx.asset2.AssetInfo("card_d", "SPINE", "s_card_d1.skel", "370.3", "-215.83"),
        new com.obmebex.gdx.asset2.AssetInfo("start_finish", "SPINE", "start_finish.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("effect", "SPINE", "cloud_fx.skel", "600c", "400c"),
    };
}
