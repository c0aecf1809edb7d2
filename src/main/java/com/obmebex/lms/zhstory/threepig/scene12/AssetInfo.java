/*
 * Defines this scene's asset table: a type key and an array with one IMAGE background followed by
 * SPINE skeletons. Each entry is built from a key, a kind, a file path and two more strings.
 */
package com.obmebex.lms.zhstory.threepig.scene12;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * ThreepigScene12Game.getAssetType returns this key, tying that game to this table.
     */
    public static String TYPE = "threepig.scene12";

    /**
     * wolf_a and wolf_b both load /threepig/shared/s5_wolf.skel, the file the scene11 table lists
     * under s5_wolf. child1 to child3 also come from that shared folder, and the rest are bare
     * file names. Most entries pass 600c and 400c as their last two strings, but wood_1 and
     * washbasin_a pass signed decimals instead. Key wall_x loads wall_x_a.skel rather than a file
     * matching its key.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "fg.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "cloud.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("plant_a", "SPINE", "plant_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("wolf_a", "SPINE", "/threepig/shared/s5_wolf.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("wall_x", "SPINE", "wall_x_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("wall_a", "SPINE", "wall_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("firewood", "SPINE", "firewood.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("pot_a", "SPINE", "pot_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("wolf_b", "SPINE", "/threepig/shared/s5_wolf.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("cutain_ab", "SPINE", "cutain_ab.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("windowframe", "SPINE", "windowframe.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fireplace_a", "SPINE", "fireplace_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("fire_a", "SPINE", "fire_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("ironframe_a", "SPINE", "ironframe_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("washbasin_b", "SPINE", "washbasin_b.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("water_fx", "SPINE", "water_fx.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child1", "SPINE", "/threepig/shared/s12_child1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child2", "SPINE", "/threepig/shared/s12_child2.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("child3", "SPINE", "/threepig/shared/s12_child3.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("wood_1", "SPINE", "wood_1.skel", "-328.61", "-69.22"),
            new com.obmebex.gdx.asset2.AssetInfo("washbasin_a", "SPINE", "washbasin_a.skel", "113.42", "-172.46"),
            new com.obmebex.gdx.asset2.AssetInfo("desk_a", "SPINE", "desk_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("flowerpot", "SPINE", "flowerpot.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("stool_a", "SPINE", "stool_a.skel", "600c", "400c"),
    };

}
