/*
 * Lists the assets this scene loads, one image and ten Spine skeletons, each under a key that the
 * scene's world later passes to getEntity. Entries whose path starts with "/jackbean/shared/" come
 * from a shared folder, while the others use bare file names. TYPE is the identifier the scene's
 * game returns from getType.
 */
package com.obmebex.lms.zhstory.jackbean.scene9;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "jackbean.scene9";

    /**
     * The key strings here must match the names the world looks up exactly, or getEntity will find
     * nothing under that name.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[]{
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s7_outside", "SPINE", "s7_outside.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s1_jack_a", "SPINE", "/jackbean/shared/s1_jack_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s7_windowframe", "SPINE", "s7_windowframe.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s7_wall", "SPINE", "s7_wall.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s7_curtain", "SPINE", "s7_curtain.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s7_picture", "SPINE", "s7_picture.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s7_cabinet", "SPINE", "s7_cabinet.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s7_harp", "SPINE", "s7_harp.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s7_giant", "SPINE", "/jackbean/shared/s7_giant.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("jack_b", "SPINE", "/jackbean/shared/jack_b.skel", "600c", "400c")
    };

}
