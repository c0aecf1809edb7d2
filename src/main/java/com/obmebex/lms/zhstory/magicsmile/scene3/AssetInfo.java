/*
 * Declares this scene's asset type key and a static table of Spine entries. In each entry the
 * first argument is the key the world passes to getEntity, and the third is the JSON file to load.
 */
package com.obmebex.lms.zhstory.magicsmile.scene3;

/**
 * Reuses the simple name of its base class, so entries must spell out the fully qualified base
 * type.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * MagicsmileScene3Game.getAssetType returns this field. It is a mutable static, so reassigning
     * it changes what the game reports.
     */
    public static String TYPE = "magicsmile.scene3";

    /**
     * The world looks entities up by the first argument, such as "curtain" or "door", not by the
     * file name. The box keys box_f_a1 to box_f_d1 must stay in this form because the world builds
     * them from a loop index.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("chair_a", "SPINE", "chair_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("leftwall", "SPINE", "leftwall.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("motorcycle_a", "SPINE", "motorcycle_a.json", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("rain_fx", "SPINE", "rain_fx.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("rain", "SPINE", "rain.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("frontwall", "SPINE", "frontwall.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("plant_a", "SPINE", "plant_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("curtain", "SPINE", "curtain_a.json", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("courier", "SPINE", "courier.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("door", "SPINE", "door_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("girl", "SPINE", "girl.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("heart", "SPINE", "heart.json", "600c", "400c"),
            
            new com.obmebex.gdx.asset2.AssetInfo("box_f_d1", "SPINE", "box_f_d2.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("box_f_c1", "SPINE", "box_f_c1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("box_f_b1", "SPINE", "box_f_b2.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("box_f_a1", "SPINE", "box_f_a2.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("box_f_e1", "SPINE", "box_f_e1.json", "600c", "400c"),
    };
}
