package com.obmebex.lms.zhstory.pattern.identical.flop;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "pattern.identical.flop";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "", ""),

            new com.obmebex.gdx.asset2.AssetInfo("door_a", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_b", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_c", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_d", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_e", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_f", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_g", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_h", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_i", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_j", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_k", "POSITION", "", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("door_l", "POSITION", "", "", "")

    };
}
