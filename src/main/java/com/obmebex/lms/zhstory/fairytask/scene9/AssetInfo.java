/*
 * Lists the scene-9 assets by name, kind and path, and the world fetches its entities by these
 * names. TYPE is the key the game reports, which BaseStoryAsset splits into "fairytask" and
 * "fairytask/shared".
 */
package com.obmebex.lms.zhstory.fairytask.scene9;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "fairytask.scene9";

    /**
     * The framework class is written out in full because the simple name AssetInfo here means this
     * subclass, which has no such constructor. The spirit skeletons come from the shared fairytask
     * folder. The five villager entries match the world's VILLAGER_COUNT of 5.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("sky", "IMAGE", "static.txt/sky", "605c", "245c"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"), // 云雾spine

            new com.obmebex.gdx.asset2.AssetInfo("scene9", "SPINE", "fairytaskscene9.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("window", "SPINE", "window.skel", "600c", "400c"), // 窗户动画
            new com.obmebex.gdx.asset2.AssetInfo("spirit_1", "SPINE", "/fairytask/shared/spirit1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("spirit_3", "SPINE", "/fairytask/shared/spirit3.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("spirit_2", "SPINE", "/fairytask/shared/spirit2.skel", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("flower", "IMAGE", "static.txt/flowers", "600c", "562c"), // 静止花

            new com.obmebex.gdx.asset2.AssetInfo("villager_b", "SPINE", "villager_2.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("villager_a", "SPINE", "villager_1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("villager_c", "SPINE", "villager_3.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("villager_d", "SPINE", "villager_4.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("villager_e", "SPINE", "villager_5.skel", "600c", "400c"),


    };

}
