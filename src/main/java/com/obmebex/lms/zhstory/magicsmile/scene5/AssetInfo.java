/*
 * Lists the scene's ten Spine assets under the type key "magicsmile.scene5". Each entry pairs a
 * name with the kind "SPINE", its JSON file and two further string settings shared by every entry.
 * MagicsmileScene5Game returns TYPE as its asset type, and the world looks up these same names
 * through findEntity, so a renamed entry must be renamed in both places.
 */
package com.obmebex.lms.zhstory.magicsmile.scene5;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "magicsmile.scene5";
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("shrub_a", "SPINE", "shrub_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("trafficlight", "SPINE", "trafficlight.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("rain_fx", "SPINE", "rain_fx.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("coordinator", "SPINE", "coordinator.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("grandpa", "SPINE", "grandpa.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("dog_a", "SPINE", "dog_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("heart", "SPINE", "heart.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("rain", "SPINE", "rain.json", "600c", "400c")
    };

}
