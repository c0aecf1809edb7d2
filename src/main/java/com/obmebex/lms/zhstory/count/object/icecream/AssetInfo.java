/*
 * Declares the asset table for this story type. Each entry gives a name, a kind (IMAGE, POSITION,
 * SPINE or BUTTON), an optional file and two coordinate strings. CountObjectIcecreamGame reports
 * TYPE as its asset type. CountObjectIcecreamWorld looks entries up by name and reads the
 * file-less POSITION entries with getPosition as Vector2 layout values rather than drawing them.
 */
package com.obmebex.lms.zhstory.count.object.icecream;

/**
 * Subclasses the library AssetInfo to carry TYPE and data as statics, adding no instance members.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * Returned by CountObjectIcecreamGame.getAssetType.
     */
    public static String TYPE = "count.object.icecream";
    /**
     * Entry names have to match the strings CountObjectIcecreamWorld passes to getEntity. For
     * example, board_init and board_size place the word labels and the number column, while
     * item_init and item_size give the origin and cell size of the tile grid. Three entries reuse
     * ice_cubes.skel with different coordinates, and the world asks for three indexed ice_cubes
     * entities. The world also loads fruit.skel again for every collected fruit.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_init_new", "POSITION", "", "977","199" ),
            new com.obmebex.gdx.asset2.AssetInfo("item_size_new", "POSITION", "", "!152", "!135"),
            new com.obmebex.gdx.asset2.AssetInfo("board_init", "POSITION", "", "160", "113"),
            new com.obmebex.gdx.asset2.AssetInfo("board_size", "POSITION", "", "!117", "!112"),
            new com.obmebex.gdx.asset2.AssetInfo("stickers", "IMAGE", "" , "201c", "235c"),
            new com.obmebex.gdx.asset2.AssetInfo("fridge", "IMAGE", "", "1069c", "366c"   ),
            new com.obmebex.gdx.asset2.AssetInfo("glass", "IMAGE", "", "611c", "279.5c" ),
            new com.obmebex.gdx.asset2.AssetInfo("blend", "SPINE", "", "0", "0"),
            new com.obmebex.gdx.asset2.AssetInfo("button", "BUTTON", "", "708c", "609c" ),
            new com.obmebex.gdx.asset2.AssetInfo("item_init", "POSITION", "", "977c","199c" ),
            new com.obmebex.gdx.asset2.AssetInfo("item_size", "POSITION", "", "!152", "!135"),
            new com.obmebex.gdx.asset2.AssetInfo("initial_pos", "POSITION", "", "535", "416"),
            new com.obmebex.gdx.asset2.AssetInfo("initial_size", "POSITION", "", "!40", "!-70"),
            new com.obmebex.gdx.asset2.AssetInfo("ice_machine", "SPINE", "ice_machine.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("machine_handle", "SPINE", "machine_handle.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("machine_base", "SPINE", "machine_base.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("egg_tube", "SPINE", "egg_tube.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("machine", "SPINE", "machine.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("ice_cubes_a", "SPINE", "ice_cubes.skel", "650c", "350c"),
            new com.obmebex.gdx.asset2.AssetInfo("ice_cubes_b", "SPINE", "ice_cubes.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("ice_cubes_c", "SPINE", "ice_cubes.skel", "700c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("water_fx", "SPINE", "water_fx.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("bubble_fx", "SPINE", "bubble_fx.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fruit", "SPINE", "fruit.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("machine_container", "SPINE", "machine_container.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("machine_cover", "SPINE", "machine_cover.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("table", "IMAGE", "", "145c", "715c" ),
            new com.obmebex.gdx.asset2.AssetInfo("coaster", "IMAGE", "", "160c", "695c" ),
    };
}
