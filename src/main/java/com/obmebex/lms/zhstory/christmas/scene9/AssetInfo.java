/*
 * Declares the scene's type key and the list of spine assets for this scene, each given as a name,
 * a kind, a json file and two fixed strings.
 */
package com.obmebex.lms.zhstory.christmas.scene9;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo  {
    /**
     * Returned unchanged by ChristmasScene9Game.getType, so renaming it changes the type key that
     * game reports.
     */
    public static String TYPE = "christmas.scene9";
    /**
     * Twelve SPINE entries, each with a json file named after it; s2_qiqi and s1_snow carry other
     * scenes' prefixes, and the world looks its entities up by these exact names.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[]{
            new com.obmebex.gdx.asset2.AssetInfo("s9_fg", "SPINE", "s9_fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s9_santaclaus4", "SPINE", "s9_santaclaus4.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s9_reindeer", "SPINE", "s9_reindeer.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s9_santaclaus1", "SPINE", "s9_santaclaus1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s9_santaclaus2", "SPINE", "s9_santaclaus2.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s9_santaclaus3", "SPINE", "s9_santaclaus3.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s2_qiqi", "SPINE", "s2_qiqi.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s9_portals", "SPINE", "s9_portals.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cat", "SPINE", "cat.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("bird", "SPINE", "bird.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s9_reindeer_b", "SPINE", "s9_reindeer_b.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("s1_snow", "SPINE", "s1_snow.json", "600c", "400c"),
    };


}
