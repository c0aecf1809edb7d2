/*
 * Declares the asset table for scene one of the fairy task. The game returns TYPE from
 * getAssetType, and the world fetches entities by these ids through findEntity, so ids here and
 * lookups there must match exactly. Each row gives an id, an asset kind, a file path and two
 * position strings in the loader's format. Skeleton paths are relative except the three spirits,
 * whose paths begin with a slash and point into a shared folder.
 */
package com.obmebex.lms.zhstory.fairytask.scene1;

/**
 * Besides the image and skeleton rows the table holds three POSITION rows with empty paths, named
 * with the offset prefix that the world's getSuffixedEntity("offset", i) lookup uses for each
 * spirit index, so a new spirit needs a matching offset row.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * Asset type
     */
    public static String TYPE = "fairytask.scene1";

    /**
     * Asset definition
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_cloud", "SPINE", "sc1_cloud.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_bird", "SPINE", "sc1_bird.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_tree_a", "SPINE", "sc1_tree_a.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_tree_b", "SPINE", "sc1_tree_b.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_castle", "SPINE", "sc1_castle.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_shrub_a", "SPINE", "sc1_shrub_a.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_shrub_b", "SPINE", "sc1_shrub_b.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("spirit1", "SPINE", "/fairytask/shared/spirit1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("spirit2", "SPINE", "/fairytask/shared/spirit2.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("spirit3", "SPINE", "/fairytask/shared/spirit3.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_shrub_c", "SPINE", "sc1_shrub_c.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_shrub_d", "SPINE", "sc1_shrub_d.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_desk", "SPINE", "sc1_desk.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_gem", "SPINE", "sc1_gem.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_bottle_a1", "SPINE", "sc1_bottle_a1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_bottle_a2", "SPINE", "sc1_bottle_a2.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sc1_bottle_a3", "SPINE", "sc1_bottle_a3.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("offset_a", "POSITION", "", "!-318", "0"),
        new com.obmebex.gdx.asset2.AssetInfo("offset_b", "POSITION", "", "!25", "0"),
        new com.obmebex.gdx.asset2.AssetInfo("offset_c", "POSITION", "", "!375", "0"),
    };
}
