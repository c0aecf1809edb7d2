/*
 * Asset table for scene 8: a background image and ten Spine skeletons, of which child1, child2 and
 * s5_wolf come from /threepig/shared; s5_wolf is the same skeleton file scene 7 uses for its wolf.
 */
package com.obmebex.lms.zhstory.threepig.scene8;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * ThreepigScene8Game.getType returns this key.
     */
    public static String TYPE = "threepig.scene8";

    /**
     * Each entry's first string is the name ThreepigScene8World passes to findEntity; unlike in
     * scene 7, the image entry here also carries the two trailing values. The comma after the last
     * entry is legal in a Java array initializer and adds no element.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {

            // image
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            // spine
            new com.obmebex.gdx.asset2.AssetInfo("s4_fg", "SPINE", "s4_fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sun_1", "SPINE", "sun_1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child1", "SPINE", "/threepig/shared/s3_child1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child2", "SPINE", "/threepig/shared/s4_child2.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_and_pigs", "SPINE", "house_and_pigs.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_b", "SPINE", "house_b.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s5_wolf", "SPINE", "/threepig/shared/s5_wolf.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("shrub", "SPINE", "shrub.skel", "600c", "400c"),
    };

}
