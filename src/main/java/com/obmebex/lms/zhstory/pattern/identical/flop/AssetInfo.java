/*
 * Declares the flop game's asset table: one background image and twelve POSITION entries, door_a
 * to door_l, listed row by row in three rows of four. Column values step by 250 from 225 to 975,
 * and row values step by 225 from 175 to 625.
 */
package com.obmebex.lms.zhstory.pattern.identical.flop;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * PatternIdenticalFlopGame.getGameName returns this string as the game's name.
     */
    public static String TYPE = "pattern.identical.flop";

    /**
     * There are twelve door entries, one for each of the world's DOOR_COUNT doors.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "", ""),

            new com.obmebex.gdx.asset2.AssetInfo("door_a", "POSITION", "", "225c", "175c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_b", "POSITION", "", "475c", "175c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_c", "POSITION", "", "725c", "175c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_d", "POSITION", "", "975c", "175c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_e", "POSITION", "", "225c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_f", "POSITION", "", "475c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_g", "POSITION", "", "725c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_h", "POSITION", "", "975c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_i", "POSITION", "", "225c", "625c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_j", "POSITION", "", "475c", "625c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_k", "POSITION", "", "725c", "625c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_l", "POSITION", "", "975c", "625c")

    };
}
