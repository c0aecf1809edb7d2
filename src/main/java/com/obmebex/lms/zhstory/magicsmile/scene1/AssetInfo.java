/*
 * Defines the asset list for this scene under one type key. It holds eight Spine assets, each
 * given a name, a kind, a JSON file and two further fields. The scene's world looks up several of
 * these names ("fg", "curtain", "rain", "boy", "mom") when it lays out the scene.
 */
package com.obmebex.lms.zhstory.magicsmile.scene1;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * Key that MagicsmileScene1Game.getType returns for this scene.
     */
    public static String TYPE = "magicsmile.scene1";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("outside_a", "SPINE", "outside_a.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("rain", "SPINE", "rain.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("curtain", "SPINE", "curtain.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("desk_a", "SPINE", "desk_a.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("sofa_a", "SPINE", "sofa_a.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("mom", "SPINE", "mom.json", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("boy", "SPINE", "boy.json", "600c", "400c"),
    };
}
