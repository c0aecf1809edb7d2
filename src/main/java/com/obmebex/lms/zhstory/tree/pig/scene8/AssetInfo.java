/*
 * Declares this scene's asset table: six SPINE entries, the five used in scene seven plus wolf,
 * and the TYPE key returned by TreePigScene8Game.getGameName.
 */
package com.obmebex.lms.zhstory.tree.pig.scene8;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    // 预加载资源的前缀
    public static String TYPE = "tree.pig.scene8";

    /**
     * Each name here is a key that TreePigScene8World.layoutCover passes to getEntity. The parent
     * type is written in full because bare AssetInfo means this subclass.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

        // scene3
        new com.obmebex.gdx.asset2.AssetInfo("scene3", "SPINE", "", "600c", "400c"),

        // pig2
        new com.obmebex.gdx.asset2.AssetInfo("pig2", "SPINE", "", "600c", "400c"),

        // pig1
        new com.obmebex.gdx.asset2.AssetInfo("pig1", "SPINE", "", "600c", "400c"),

        // wood_house
        new com.obmebex.gdx.asset2.AssetInfo("wood_house", "SPINE", "", "600c", "400c"),

        // wolf
        new com.obmebex.gdx.asset2.AssetInfo("wolf", "SPINE", "", "600c", "400c"),

        // fg_scene3
        new com.obmebex.gdx.asset2.AssetInfo("fg_scene3", "SPINE", "", "600c", "400c"),
    };
}
