/*
 * Lists the five assets that scene 4 loads, stored under the key that TreePigScene4Game returns.
 * Four entries are Spine assets and one, brick3, is an image.
 */
package com.obmebex.lms.zhstory.tree.pig.scene4;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "tree.pig.scene4";
    /**
     * Each first argument is the entity name that TreePigScene4World passes to getEntity, so
     * renaming an entry here needs the same change there.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene4", "SPINE", "", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("brike_house", "SPINE", "", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fg_scene4", "SPINE", "", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("pig3", "SPINE", "", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("brick3", "IMAGE", "", "779", "698.5"),


    };
}
