/*
 * Declares scene 14's asset table under TYPE "jackbean.scene14". The world looks up finishwords,
 * flower and boy by name, and boy loads the same shared s1_jack_a skeleton that scene 13 loads.
 */
package com.obmebex.lms.zhstory.jackbean.scene14;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "jackbean.scene14";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo("bg", "IMAGE", "bg.png", "0", "0"),
            new com.obmebex.gdx.asset2.AssetInfo("finishwords", "IMAGE", "finishwords.png", "600c", "150c"),
            new com.obmebex.gdx.asset2.AssetInfo("flower", "SPINE", "ending_flower.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("boy", "SPINE", "/jackbean/shared/s1_jack_a.skel", "600c", "400c"),
    };
}
