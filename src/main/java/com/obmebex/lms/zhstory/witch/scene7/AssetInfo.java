/*
 * Asset table for the "witch.scene7" type, in which each entry gives a key, a resource type, a
 * file name and x and y coordinate strings. None of the SPINE entries names a file. The eight
 * star_a to star_h POSITION entries carry only coordinates.
 */
package com.obmebex.lms.zhstory.witch.scene7;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /** asset type */
    public static String TYPE = "witch.scene7";

    /**
     * star1, star2 and bow are the SPINE entries given empty coordinate strings; scene7 and witch
     * share one coordinate pair, and pocket uses unsuffixed numbers.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
        // 键值名				资源类型			资源名			横坐标		纵坐标
        new com.obmebex.gdx.asset2.AssetInfo("scene7", "SPINE", "", "600c", "400c"),

        new com.obmebex.gdx.asset2.AssetInfo("star1", "SPINE", "", "", ""),
        new com.obmebex.gdx.asset2.AssetInfo("star2", "SPINE", "", "", ""),
        new com.obmebex.gdx.asset2.AssetInfo("witch", "SPINE", "", "600c", "400c"),

        new com.obmebex.gdx.asset2.AssetInfo("bow", "SPINE", "", "", ""),
        new com.obmebex.gdx.asset2.AssetInfo("pocket", "SPINE", "", "330", "630"),

        new com.obmebex.gdx.asset2.AssetInfo("star_a", "POSITION", "", "184c", "116.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("star_b", "POSITION", "", "543c", "248.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("star_c", "POSITION", "", "1025c", "130.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("star_d", "POSITION", "", "402c", "381.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("star_e", "POSITION", "", "1139c", "284.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("star_f", "POSITION", "", "691c", "427.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("star_g", "POSITION", "", "123c", "517.5c"),
        new com.obmebex.gdx.asset2.AssetInfo("star_h", "POSITION", "", "892c", "547.5c"),
    };
}
