/*
 * Declares the type key for scene 2 assets and the eleven Spine assets it lists, each with a name,
 * a JSON file and two further values.
 */
package com.obmebex.lms.zhstory.magicsmile.scene2;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * MagicsmileScene2Game.getType returns this key, which ties the game to this asset list.
     */
    public static String TYPE = "magicsmile.scene2";

    /**
     * The first value of each entry is a name that MagicsmileScene2World looks up with findEntity
     * (fg, boy, heart and others), so renaming one here needs the same change there.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("inside_a", "SPINE", "inside_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("curtain", "SPINE", "curtain.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("girl", "SPINE", "girl.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("window", "SPINE", "window.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("plant_a", "SPINE", "plant_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("rain_fx", "SPINE", "rain_fx.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("mom", "SPINE", "mom.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("boy", "SPINE", "boy.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("heart", "SPINE", "heart.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("rain", "SPINE", "rain.json", "600c", "400c")
    };

}
