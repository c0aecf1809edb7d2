/*
 * Declares the asset table for scene six: a type key and an array of entries, each giving an id, a
 * kind (IMAGE or SPINE), a file path and two more strings passed unchanged to the base AssetInfo
 * constructor. FairytaskScene6World looks entities up by these ids.
 */
package com.obmebex.lms.zhstory.fairytask.scene6;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * FairytaskScene6Game.getType returns this key, which ties the game to this table.
     */
    public static String TYPE = "fairytask.scene6";

    /**
     * The ids here must match the strings FairytaskScene6World passes to findEntity, such as
     * "sc6_curtain". The last entry's path begins with a slash and names a shared folder, and
     * scene seven lists the same spirit1 skeleton.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

            // 背景
            new com.obmebex.gdx.asset2.AssetInfo("sc6_outside", "SPINE", "sc6_outside.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc6_tree_a", "SPINE", "sc6_tree_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc6_shrub_a", "SPINE", "sc6_shrub_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc6_tree_b", "SPINE", "sc6_tree_b.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc6_shrub_b", "SPINE", "sc6_shrub_b.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc6_window", "SPINE", "sc6_window.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc6_curtain", "SPINE", "sc6_curtain.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc6_plate", "SPINE", "sc6_plate.skel", "600c", "400c"),

            // 前景
            new com.obmebex.gdx.asset2.AssetInfo("sc6_haohao", "SPINE", "sc6_haohao.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc6_mom", "SPINE", "sc6_mom.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc6_tv", "SPINE", "sc6_tv.skel", "600c", "400c"),

            // 公用
            new com.obmebex.gdx.asset2.AssetInfo("spirit1", "SPINE", "/fairytask/shared/spirit1.skel", "600c", "400c"),
    };
}
