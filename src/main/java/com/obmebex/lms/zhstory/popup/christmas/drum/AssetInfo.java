/*
 * Declares the asset type key and the table of five Spine entries for the drum popup.
 */
package com.obmebex.lms.zhstory.popup.christmas.drum;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    /**
     * Returned by PopupChristmasDrumGame.getAssetType.
     */
    public static String TYPE = "popup.christmas.drum";

    /**
     * The entries named drum_l_a, drum_r_b and cymbal are the ones PopupChristmasDrumWorld.init
     * looks up with findEntity.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo( "", "SPINE", "", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "", "SPINE", "", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "drum_l_a", "SPINE", "", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "drum_r_b", "SPINE", "", "600c", "400c" ),
        new com.obmebex.gdx.asset2.AssetInfo( "cymbal", "SPINE", "", "600c", "400c" ),
    };
}
