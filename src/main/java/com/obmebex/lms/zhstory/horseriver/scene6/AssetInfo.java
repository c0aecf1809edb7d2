/*
 * Registers this scene's asset type key and the table of Spine animations it loads. Each entry
 * gives the name the world fetches by, the kind SPINE, a JSON file and two more string values.
 */
package com.obmebex.lms.zhstory.horseriver.scene6;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * HorseriverScene6Game.getType returns this key.
     */
    public static String TYPE = "horseriver.scene6";

    /**
     * Every entry uses 600c and 400c except horse_baby, whose first value is 1000c.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] { 
        // 普通动画
        new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("river_a", "SPINE", "river_a.json", "600c", "400c"),
        
        new com.obmebex.gdx.asset2.AssetInfo("horse_baby", "SPINE", "horse_baby.json", "1000c", "400c"),
        
        new com.obmebex.gdx.asset2.AssetInfo("s9_portals", "SPINE", "s9_portals.json", "600c", "400c"),
        
        new com.obmebex.gdx.asset2.AssetInfo("cat", "SPINE", "cat.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("bird", "SPINE", "bird.json", "600c", "400c"),
        
        new com.obmebex.gdx.asset2.AssetInfo("cattle_a", "SPINE", "cattle_a.json", "600c", "400c"),

    };
}
