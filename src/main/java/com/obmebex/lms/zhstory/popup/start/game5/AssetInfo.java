package com.obmebex.lms.zhstory.popup.start.game5;

/**
 * 资源清单文件
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /** 游戏类型 */
    public static String TYPE = "popup.start.game5";

    /** 游戏资源 */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("board", "SPINE", "chooseboard.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("card_a", "SPINE", "s_card_a1.skel", "-297.95", "-293.13"),
        new com.obmebex.gdx.asset2.AssetInfo("card_b", "SPINE", "s_card_b1.skel", "-105.7", "-293.13"),
        new com.obmebex.gdx.asset2.AssetInfo("card_c", "SPINE", "s_card_c1.skel", "86.67", "-294.79"),
        new com.obmebex.gdx.asset2.AssetInfo("card_d", "SPINE", "s_card_d1.skel", "280.08", "-291.1"),
    };
}
