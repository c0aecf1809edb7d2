/*
 * Lists the asset entries for the second Christmas scene, each built with the same five-string
 * constructor, and publishes the scene's type name, which the game uses as its name.
 */
package com.obmebex.lms.zhstory.christmas.scene2;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Returned by ChristmasScene2Game.getGameName, so changing it changes the name the game
     * reports for this scene.
     */
    public static String TYPE = "christmas.scene2";

    /**
     * Each entry pairs a name with a SPINE json file; ChristmasScene2World calls findEntity with
     * these same first-string names, so renaming an entry means changing the matching lookup. The
     * last entry passes "0", "0" where every other entry passes "600c", "400c".
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo( "s2_fg", "SPINE", "s2_fg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_bg", "SPINE", "s2_bg.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_fg_1", "SPINE", "s2_fg_1.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_door_baseboard", "SPINE", "s2_door_baseboard.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_door", "SPINE", "s2_door.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_desk", "SPINE", "s2_desk.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_coffee", "SPINE", "s2_coffee.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_flower", "SPINE", "s2_flower.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_qiqi", "SPINE", "s2_qiqi.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_mom", "SPINE", "s2_mom.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_dad", "SPINE", "s2_dad.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_bag", "SPINE", "s2_bag.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_chair_plant", "SPINE", "s2_chair_plant.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_outside", "SPINE", "s2_outside.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "window_snow", "SPINE", "window_snow.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s2_window", "SPINE", "s2_window.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo( "s1_snow", "SPINE", "s1_snow.json", "0", "0")

            };
}
