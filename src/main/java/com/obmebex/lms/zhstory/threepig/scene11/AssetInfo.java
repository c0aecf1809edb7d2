/*
 * Declares this scene's asset table: a type key plus an array of entries, each built from a key, a
 * kind (IMAGE or SPINE), a file path and two more strings.
 */
package com.obmebex.lms.zhstory.threepig.scene11;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "threepig.scene11";

    /**
     * The world's findEntity calls use these same keys. s5_wolf alone points into
     * /threepig/shared/, and the scene12 table names the same skeleton file.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sun_1", "SPINE", "sun_1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_3", "SPINE", "tree_3.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_b", "SPINE", "house_b.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("wolf_b", "SPINE", "wolf_b.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s5_wolf", "SPINE", "/threepig/shared/s5_wolf.skel", "600c", "400c"),
    };

}
