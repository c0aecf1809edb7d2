/*
 * Registers the scene-three assets under the TYPE key. Each entry has a name, a SPINE or IMAGE
 * kind, an empty string and two more strings, and TreePigScene3World looks up scene3, fg_scene3,
 * pig2 and wood_house by these names.
 */
package com.obmebex.lms.zhstory.tree.pig.scene3;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "tree.pig.scene3";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

        new com.obmebex.gdx.asset2.AssetInfo("scene3", "SPINE", "", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("wood_house", "SPINE", "", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("pig2", "SPINE", "", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("part1", "IMAGE", "", "517.09", "631.02"),
        new com.obmebex.gdx.asset2.AssetInfo("part2", "IMAGE", "", "618.31", "902.24"),
        new com.obmebex.gdx.asset2.AssetInfo("fg_scene3", "SPINE", "", "600c", "400c")
    };

}
