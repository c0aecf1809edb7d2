/*
 * Declares the asset table for the "object.find.ispy" type: a scene image, thirteen named
 * positions item_position_a to item_position_m, a spine turntable and a pointer image.
 */
package com.obmebex.lms.zhstory.object.find.ispy;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Returned by ObjectFindIspyGame.getAssetType, which ties the game to this table.
     */
    public static String TYPE = "object.find.ispy";

    /**
     * The thirteen POSITION entries have empty file names and carry only coordinates.
     * ObjectFindIspyWorld.init places item i at getEntity("item_position", i), so their count
     * matches ITEM_COUNT. The world looks up the turntable entry by its name through findEntity.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("item_position_a", "POSITION", "", "640c", "366c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_b", "POSITION", "", "361c", "468c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_c", "POSITION", "", "1035c", "602c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_d", "POSITION", "", "876c", "436c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_e", "POSITION", "", "1033c", "165c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_f", "POSITION", "", "419c", "253c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_g", "POSITION", "", "178c", "265c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_h", "POSITION", "", "783c", "169c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_i", "POSITION", "", "590c", "68c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_j", "POSITION", "", "142c", "701c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_k", "POSITION", "", "1125c", "375c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_l", "POSITION", "", "118c", "485c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_m", "POSITION", "", "317c", "101c"),

            new com.obmebex.gdx.asset2.AssetInfo("turntable", "SPINE", "play_turntable.skel", "600c", "800c"),
            new com.obmebex.gdx.asset2.AssetInfo("pointer", "IMAGE", "", "600c", "800c"),

    };
}
