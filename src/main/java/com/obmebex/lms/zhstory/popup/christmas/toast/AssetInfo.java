/*
 * Lists the assets of the christmas toast popup under one type string: six spine animations, three
 * plate positions and three settle positions, each given as a name, a kind, an empty field and x
 * and y strings.
 */
package com.obmebex.lms.zhstory.popup.christmas.toast;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Returned by PopupChristmasToastGame.getAssetType to select this table.
     */
    public static String TYPE = "popup.christmas.toast";

    /**
     * The plate positions share x 890 with y rising from 246 to 381; the settle positions share y
     * 572 with x dropping by 250 per entry.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            //spine orig(600，400)
            new com.obmebex.gdx.asset2.AssetInfo("fg", "SPINE", "", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("oven", "SPINE", "", "600c", "400c"),

            //chicken
            new com.obmebex.gdx.asset2.AssetInfo("chicken", "SPINE", "", "498.47c", "508.87c"),

            new com.obmebex.gdx.asset2.AssetInfo("spices", "SPINE", "", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("spices_bottle", "SPINE", "", "600c", "400c"),

            //盘子的位置
            new com.obmebex.gdx.asset2.AssetInfo("plate_position_a", "POSITION", "", "890", "246"),

            new com.obmebex.gdx.asset2.AssetInfo("plate_position_b", "POSITION", "", "890", "315"),

            new com.obmebex.gdx.asset2.AssetInfo("plate_position_c", "POSITION", "", "890", "381"),

            //烤完的吸附位置
            new com.obmebex.gdx.asset2.AssetInfo("plate_settle_a", "POSITION", "", "555", "572"),

            new com.obmebex.gdx.asset2.AssetInfo("plate_settle_b", "POSITION", "", "305", "572"),

            new com.obmebex.gdx.asset2.AssetInfo("plate_settle_c", "POSITION", "", "55", "572"),

            new com.obmebex.gdx.asset2.AssetInfo("game_roastchicken", "SPINE", "", "600c", "400c")
    };

}
