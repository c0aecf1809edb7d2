/*
 * Layout table for the object.find.buy scene, where each entry gives a name, a kind (IMAGE, SPINE
 * or POSITION), a file and two coordinate strings. ObjectFindBuyWorld looks entries up by name,
 * such as conveyor_belt, edge_a, door_a, room_flower and item_position. It reaches the lights by
 * base name and index; the three light entries share light_a.skel.
 */
package com.obmebex.lms.zhstory.object.find.buy;

/**
 * Inside this class the simple name AssetInfo means the subclass itself, so the parent type is
 * written fully qualified throughout.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Returned by ObjectFindBuyGame.getAssetType to select this table.
     */
    public static String TYPE = "object.find.buy";

    /**
     * Many entries leave the file empty; the world builds its shopper from shopping_rabbit.skel
     * itself rather than from the shopping_* POSITION entries.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            // 背景
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "t600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("picture", "IMAGE", "", "120c", "68c"),
            new com.obmebex.gdx.asset2.AssetInfo("carpet", "IMAGE", "", "569c", "467c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_a", "IMAGE", "", "419c", "194c"),
            new com.obmebex.gdx.asset2.AssetInfo("door_b", "IMAGE", "", "731c", "194c"),
            new com.obmebex.gdx.asset2.AssetInfo("plant", "IMAGE", "", "137c", "310c"),
            new com.obmebex.gdx.asset2.AssetInfo("table", "IMAGE", "", "1080c", "367c"),
            new com.obmebex.gdx.asset2.AssetInfo("room_flower", "SPINE", "room_flower.skel", "1075c", "315c"),
            new com.obmebex.gdx.asset2.AssetInfo("light_a", "SPINE", "light_a.skel", "970c", "75c"),
            new com.obmebex.gdx.asset2.AssetInfo("light_b", "SPINE", "light_a.skel", "1080c", "78c"),
            new com.obmebex.gdx.asset2.AssetInfo("light_c", "SPINE", "light_a.skel", "1190c", "62c"),

            // 角色
            new com.obmebex.gdx.asset2.AssetInfo("shopping_cat", "POSITION", "", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("shopping_rabbit", "POSITION", "", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("shopping_bear", "POSITION", "", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("prompt_cloud", "SPINE", "prompt_cloud.skel", "600c", "400c"),

            // 传送带
            new com.obmebex.gdx.asset2.AssetInfo("base", "IMAGE", "", "596c", "789c"),
            new com.obmebex.gdx.asset2.AssetInfo("conveyor_belt", "IMAGE", "", "596c", "654c"),
            new com.obmebex.gdx.asset2.AssetInfo("edge_a", "IMAGE", "", "596c", "738c"),
            new com.obmebex.gdx.asset2.AssetInfo("edge_b", "IMAGE", "", "596c", "575c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position", "POSITION", "", "600c", "657c"),
    };

}
