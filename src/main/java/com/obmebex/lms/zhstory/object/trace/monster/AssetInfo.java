/*
 * Asset table under the object.trace.monster key: a background, the board skeleton and a
 * word-dependent trace image. It also has mark and icon images with empty paths, which the world
 * reads as texture regions.
 */
package com.obmebex.lms.zhstory.object.trace.monster;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "object.trace.monster";
    
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
// 0 scene
        new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "0", "0"),
// 1 怪物
        new com.obmebex.gdx.asset2.AssetInfo("board", "SPINE", "monster.skel", "600c", "400c"),
// 2 动态生成
        new com.obmebex.gdx.asset2.AssetInfo("trace", "IMAGE", "{0}.txt/trace", "591c", "456c"),
// 3 动态生成
        new com.obmebex.gdx.asset2.AssetInfo("mark", "IMAGE", "", "", ""),
// 4 动态生成
        new com.obmebex.gdx.asset2.AssetInfo("icon", "IMAGE", "", "", ""),
    };
}
