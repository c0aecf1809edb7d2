/*
 * Lists scene three's Spine assets under the type key horseriver.scene3. Each entry gives a name,
 * the SPINE kind, its JSON file and the same two "600c" and "400c" arguments.
 */
package com.obmebex.lms.zhstory.horseriver.scene3;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * HorseriverScene3Game.getGameName returns this value.
     */
    public static String TYPE = "horseriver.scene3";

    /**
     * The world fetches these entries by name: scheduleDecorTree picks tree_a to tree_f at random,
     * and fence_a, flower_a and haystack_a match FENCE_NAMES.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.json", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "tree.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_a", "SPINE", "tree_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_b", "SPINE", "tree_b.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_c", "SPINE", "tree_c.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_d", "SPINE", "tree_d.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_e", "SPINE", "tree_e.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("tree_f", "SPINE", "tree_f.json", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("fence_a", "SPINE", "fence_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flower_a", "SPINE", "flower_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("haystack_a", "SPINE", "haystack_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("horse_baby", "SPINE", "horse_baby.json", "600c", "400c") };
}
