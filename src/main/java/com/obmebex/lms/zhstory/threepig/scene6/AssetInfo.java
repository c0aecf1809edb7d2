/*
 * Lists the assets that scene 6 loads, under the type key "threepig.scene6". Each entry gives a
 * name, a kind ("IMAGE" or "SPINE"), a file path and two position strings. The scene 6 world looks
 * up its entities by these names, for example "fg", "s5_wolf" and "house_and_child1".
 */
package com.obmebex.lms.zhstory.threepig.scene6;

/**
 * 故事场景 6 资源配置数据
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Returned by ThreepigScene6Game.getAssetType, which ties this asset list to the scene 6 game.
     */
    public static String TYPE = "threepig.scene6";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
        new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("tree_a_1", "SPINE", "tree_a_1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("shrub_a_1", "SPINE", "shrub_a_1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("shrub_b_1", "SPINE", "shrub_b_1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("tree_b_1", "SPINE", "tree_b_1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("child1", "SPINE", "/threepig/shared/s3_child1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("house_and_child1", "SPINE", "house_and_child1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("tree_c_1", "SPINE", "tree_c_1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("tree_d_1", "SPINE", "tree_d_1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s5_wolf", "SPINE", "/threepig/shared/s5_wolf.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("shrub_c_1", "SPINE", "shrub_c_1.skel", "600c", "400c"),
    };

}
