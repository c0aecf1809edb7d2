/*
 * Declares the asset table for the jackbean.scene5 scene: a type key plus one background image and
 * seven Spine skeletons, each given as entry name, kind, file path and two placement strings.
 */
package com.obmebex.lms.zhstory.jackbean.scene5;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Returned by JackbeanScene5Game.getType, which ties the game to this asset set.
     */
    public static String TYPE = "jackbean.scene5";

    /**
     * Entry names are the keys JackbeanScene5World passes to getEntity. Paths starting with a
     * slash point into the scene4 and shared folders.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[]{
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "-150", "0"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "/jackbean/scene4/cloud.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "/jackbean/scene4/tree.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("house_a", "SPINE", "/jackbean/scene4/house_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("shrub", "SPINE", "/jackbean/scene4/shrub.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("vine", "SPINE", "/jackbean/shared/s5_9_vine.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("jack_b", "SPINE", "/jackbean/shared/jack_b.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("jack_a", "SPINE", "/jackbean/shared/s1_jack_a.skel", "600c", "400c"),
    };
}
