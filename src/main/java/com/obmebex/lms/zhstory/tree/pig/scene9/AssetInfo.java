/*
 * Lists the four Spine assets of this scene (road, pig2, pig1 and wolf) under the type key that
 * TreePigScene9Game.getAssetType returns. All four share the same last two arguments.
 */
package com.obmebex.lms.zhstory.tree.pig.scene9;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "tree.pig.scene9";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

            new com.obmebex.gdx.asset2.AssetInfo("road", "SPINE", "", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("pig2", "SPINE", "", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("pig1", "SPINE", "", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("wolf", "SPINE", "", "600c", "400c"),

    };

}
