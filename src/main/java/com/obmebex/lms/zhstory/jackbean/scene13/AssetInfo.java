/*
 * Declares scene 13's asset table. TYPE is the string JackbeanScene13Game returns from
 * getAssetType, and the world finds entities by each entry's first column, such as sc13_curtain,
 * s1_jack_a and mom.
 */
package com.obmebex.lms.zhstory.jackbean.scene13;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "jackbean.scene13";

    /**
     * The base type is written out in full because this class's own simple name, AssetInfo, hides
     * it. The mom and s1_jack_a entries name files under /jackbean/shared/, while the others use
     * bare file names.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "t-150", "0"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud_castle", "SPINE", "cloud_castle.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc13_frame", "SPINE", "sc13_frame.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc13_curtain", "SPINE", "sc13_curtain.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc13_chair_a", "SPINE", "sc13_chair_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc13_chair_b", "SPINE", "sc13_chair_b.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("mom", "SPINE", "/jackbean/shared/mom.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s1_jack_a", "SPINE", "/jackbean/shared/s1_jack_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc13_desk", "SPINE", "sc13_desk.skel", "600c", "400c"),
    };
}
