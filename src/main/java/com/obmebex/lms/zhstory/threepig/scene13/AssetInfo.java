/*
 * Lists the image and Spine skeleton assets for scene 13 under the type key that the game reports.
 */
package com.obmebex.lms.zhstory.threepig.scene13;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * ThreepigScene13Game.getAssetType returns this value.
     */
    public static String TYPE = "threepig.scene13";

    /**
     * Each first argument is the key that ThreepigScene13World passes to getEntity, so renaming
     * one here breaks that lookup. The three child skeletons come from /threepig/shared/ with an
     * s12_ prefix, where the other entries give a bare file name.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_a1", "SPINE", "tree_a1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_b1", "SPINE", "tree_b1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house", "SPINE", "house.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_c1", "SPINE", "tree_c1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child1", "SPINE", "/threepig/shared/s12_child1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child2", "SPINE", "/threepig/shared/s12_child2.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child3", "SPINE", "/threepig/shared/s12_child3.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("shrub_a1", "SPINE", "shrub_a1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("shrub_b1", "SPINE", "shrub_b1.skel", "600c", "400c"),
    };
}
