/*
 * Asset table for the pot popup, registered under the popup.pot type that PopupPotGame reports.
 * Each entry gives a name, a kind, a file and two coordinate strings; SPINE entries load the pot,
 * potion and red medicine skeletons, while POSITION entries carry no file and only mark points
 * that the world looks up.
 */
package com.obmebex.lms.zhstory.popup.pot;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "popup.pot";

    /**
     * PopupPotWorld looks up the bottle_alternative points by that name and an index to get the
     * bottles' resting places.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

            new com.obmebex.gdx.asset2.AssetInfo("bottle_a", "POSITION", "","1115.5c", "91c"),
            new com.obmebex.gdx.asset2.AssetInfo("bottle_b", "POSITION", "", "1116.5c", "290c"),
            new com.obmebex.gdx.asset2.AssetInfo("bottle_c", "POSITION","","224.5c","148c"),
            new com.obmebex.gdx.asset2.AssetInfo("bottle_d", "POSITION", "","401.5c","148c"),


            new com.obmebex.gdx.asset2.AssetInfo("pot_a", "SPINE","pot_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("bottle", "SPINE","potion.skel", "806", "281"),
            new com.obmebex.gdx.asset2.AssetInfo("red_medicine", "SPINE","red_medicine.skel", "600c", "400c"),


            new com.obmebex.gdx.asset2.AssetInfo("bottle_alternative_a", "POSITION", "", "!80c", "700c"),
            new com.obmebex.gdx.asset2.AssetInfo("bottle_alternative_b", "POSITION", "", "!280c", "700c"),
            new com.obmebex.gdx.asset2.AssetInfo("bottle_alternative_c", "POSITION", "", "900c", "700c"),
            new com.obmebex.gdx.asset2.AssetInfo("bottle_alternative_d", "POSITION", "", "1100c", "700c"),

    };
}
