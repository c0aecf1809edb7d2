/*
 * Lists the scene-five assets as key, kind, file and two coordinate strings. ThreepigScene5World
 * looks entities up by these keys. The "paper" POSITION entry carries no file and only supplies a
 * point for placing the paper sprite.
 */
package com.obmebex.lms.zhstory.threepig.scene5;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * ThreepigScene5Game.getAssetType returns this string to select this table.
     */
    public static String TYPE = "threepig.scene5";

    /**
     * child3 loads from the shared three-pig folder; the other files are bare names.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sun_1", "SPINE", "sun_1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_3", "SPINE", "tree_3.skel", "600c", "400c"),
           
            new com.obmebex.gdx.asset2.AssetInfo("house_a", "SPINE", "house_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child3", "SPINE", "/threepig/shared/s5_child3.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("red_brick", "SPINE", "red_brick.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("brick_a", "SPINE", "brick_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("brick_b", "SPINE", "brick_b.skel", "600c", "400c"),
            
            new com.obmebex.gdx.asset2.AssetInfo("paper", "POSITION", "", "572.84c", "402.73c"),
          
    };
}
