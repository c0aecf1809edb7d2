/*
 * Static table describing every named asset of the carrier scene, keyed by the TYPE string that
 * the carrier game reports.
 */
package com.obmebex.lms.zhstory.object.find.carrier;

/**
 * Each entry gives a name, a kind (IMAGE or POSITION), a source path and two coordinate strings.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * ObjectFindCarrierGame.getType returns this value, which ties the game to this table.
     */
    public static String TYPE = "object.find.carrier";

    /**
     * The world looks entries up by these names: track_a, edge_b and edge_c, machine_f, wheel_a to
     * wheel_k, the box, sticker and word_position pairs, and select_position. The eleven wheels
     * share one image path and one y value, spaced about 110 apart in x, and their count matches
     * WHEEL_COUNT. Suffix a or b matches loop index 0 or 1 in the world, so the two box sets must
     * keep these letters.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {

        new com.obmebex.gdx.asset2.AssetInfo( "scene", "IMAGE", "scene.jpg", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "machine_b", "IMAGE", "", "!100c" , "230c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "track_a", "IMAGE", "", "599c" , "374c" ),  
        new com.obmebex.gdx.asset2.AssetInfo( "base", "IMAGE", "", "599c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "edge_a", "IMAGE", "", "599c" , "530c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "edge_b", "IMAGE", "", "599c" , "424c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "edge_c", "IMAGE", "", "599c" , "325c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_a", "IMAGE", "static.txt/wheel_a", "47c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_b", "IMAGE", "static.txt/wheel_a", "156c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_c", "IMAGE", "static.txt/wheel_a", "267c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_d", "IMAGE", "static.txt/wheel_a", "378c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_e", "IMAGE", "static.txt/wheel_a", "492c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_f", "IMAGE", "static.txt/wheel_a", "604c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_g", "IMAGE", "static.txt/wheel_a", "715c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_h", "IMAGE", "static.txt/wheel_a", "826c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_i", "IMAGE", "static.txt/wheel_a", "936c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_j", "IMAGE", "static.txt/wheel_a", "1046c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "wheel_k", "IMAGE", "static.txt/wheel_a", "1154c" , "478c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "box_a_b", "IMAGE", "", "393c" , "571c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "box_b_b", "IMAGE", "", "808c" , "571c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "select_position", "POSITION", "", "600c" , "318c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "machine_f", "IMAGE", "", "!83c" , "336c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "box_a_f", "IMAGE", "", "393c" , "686c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "stickers_a", "IMAGE", "", "392c" , "678c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "word_position_a", "POSITION", "", "389c" , "678c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "tire_a_a", "IMAGE", "", "303c" , "760c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "tire_a_b", "IMAGE", "", "480c" , "760c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "box_b_f", "IMAGE", "", "808c" , "685c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "stickers_b", "IMAGE", "", "809c" , "678c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "word_position_b", "POSITION", "", "806c" , "678c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "tire_b_a", "IMAGE", "", "718c" , "760c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "tire_b_b", "IMAGE", "", "895c" , "760c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "chandelier_a", "POSITION", "", "454c" , "74c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "chandelier_b", "POSITION", "", "723c" , "74c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "chandelier_c", "POSITION", "", "991c" , "74c" ),
    };
}
