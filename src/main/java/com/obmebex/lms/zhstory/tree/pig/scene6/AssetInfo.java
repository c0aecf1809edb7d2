/*
 * Declares this scene's asset table, three SPINE entries named road, pig1 and wolf, and the TYPE
 * key that TreePigScene6Game.getGameName returns.
 */
package com.obmebex.lms.zhstory.tree.pig.scene6;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    // 预加载资源的前缀
    public static String TYPE = "tree.pig.scene6";

    /**
     * The parent type is written in full because the bare name AssetInfo here means this subclass.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

        // road
        new com.obmebex.gdx.asset2.AssetInfo("road", "SPINE", "", "600c", "400c"),

        // pig1
        new com.obmebex.gdx.asset2.AssetInfo("pig1", "SPINE", "", "600c", "400c"),

        // wolf
        new com.obmebex.gdx.asset2.AssetInfo("wolf", "SPINE", "", "600c", "400c"),
    };
}
