/*
 * Registers the scene-two assets under the TYPE key. Each entry gives a name, a SPINE or IMAGE
 * kind, an empty string and two more strings, and every name here is one that TreePigScene2World
 * looks up with findEntity.
 */
package com.obmebex.lms.zhstory.tree.pig.scene2;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "tree.pig.scene2";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

        new com.obmebex.gdx.asset2.AssetInfo("scene2", "SPINE", "", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("banda", "SPINE", "", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("pig1", "SPINE", "", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("thatch_mow", "IMAGE", "", "542", "658"),
        new com.obmebex.gdx.asset2.AssetInfo("fg_scene2", "SPINE", "", "600c", "400c")
    };
}
