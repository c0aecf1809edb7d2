/*
 * Lists the link game's assets: a background image, plus "init" and "size" positions that the
 * world reads as the grid origin and the cell size.
 */
package com.obmebex.lms.zhstory.pattern.identical.linkgame;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "pattern.identical.linkgame";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "", ""),

            new com.obmebex.gdx.asset2.AssetInfo("init", "POSITION", "", "200", "100"),
            new com.obmebex.gdx.asset2.AssetInfo("size", "POSITION", "", "100", "100")

    };
}
