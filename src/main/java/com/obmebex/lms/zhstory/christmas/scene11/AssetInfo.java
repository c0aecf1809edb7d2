/*
 * Lists the Spine assets that scene 11 loads: each entry gives a key, the type "SPINE", a JSON
 * file and two placement strings. The world fetches every entity by these keys through getEntity.
 */
package com.obmebex.lms.zhstory.christmas.scene11;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * The game returns this as its asset type, which ties scene 11 to this asset list.
     */
    public static String TYPE = "christmas.scene11";

    /**
     * The first argument of each entry is the key used by getEntity in ChristmasScene11World, such
     * as "s2_qiqi" or "s11_santaclaus".
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("s11_fg", "SPINE", "s11_fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("window_snow", "SPINE", "window_snow.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s2_window", "SPINE", "s2_window.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s11_sofa", "SPINE", "s11_sofa.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi", "SPINE", "s2_qiqi.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s2_dad", "SPINE", "s2_dad.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s2_mom", "SPINE", "s2_mom.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s11_santaclaus", "SPINE", "s11_santaclaus.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s11_desk", "SPINE", "s11_desk.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s11_fork_chicken", "SPINE", "s11_fork_chicken.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s11_roast_chicken", "SPINE", "s11_roast_chicken.json", "600c", "400c"),
    };
}
