/*
 * Lists the ten spine assets of the first horse-river scene and the TYPE key that names the scene.
 * HorseriverScene1Game reports TYPE from getType, and HorseriverScene1World looks up its entities
 * under these same ids, such as fg, cloud_a and tree_4.
 */
package com.obmebex.lms.zhstory.horseriver.scene1;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "horseriver.scene1";

    /**
     * Every entry is of kind SPINE and uses the same two coordinate strings. An id renamed here
     * must also be renamed in the getEntity calls of HorseriverScene1World.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[]{
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud_a", "SPINE", "cloud_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_4", "SPINE", "tree_4.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flag", "SPINE", "flag.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cat_house", "SPINE", "cat_house.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("horse_house", "SPINE", "horse_house.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("rabbit_house", "SPINE", "rabbit_house.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flower", "SPINE", "flower.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("leafpot", "SPINE", "leafpot.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("shrub", "SPINE", "shrub.json", "600c", "400c")
    };
}
