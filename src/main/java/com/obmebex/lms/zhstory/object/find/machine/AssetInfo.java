/*
 * Declares the machine game's asset table: a scene image, the machine skeleton and three bottles
 * that share one skeleton file and differ only in their first coordinate, 338, 538 and 738.
 */
package com.obmebex.lms.zhstory.object.find.machine;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * ObjectFindMachineGame.getType returns this string.
     */
    public static String TYPE = "object.find.machine";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("machine", "SPINE", "magic_machine.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("bottle_a", "SPINE", "bottle.skel", "338", "687"),
            new com.obmebex.gdx.asset2.AssetInfo("bottle_b", "SPINE", "bottle.skel", "538", "687"),
            new com.obmebex.gdx.asset2.AssetInfo("bottle_c", "SPINE", "bottle.skel", "738", "687")
    };



}
