/*
 * Lists the shelf game's layout: a scene, six shelf and six plaque images that each reuse one
 * image path, six item, six word and three box positions, and a table with an empty path. POSITION
 * entries carry only coordinates. ObjectFindShelfWorld looks these up by group name and index:
 * shadows are centred on item positions, Chinese labels on word positions, and drag items on box
 * positions.
 */
package com.obmebex.lms.zhstory.object.find.shelf;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * ObjectFindShelfGame.getType returns this value; AssetInfoFindingShelf declares the same
     * string.
     */
    public static String TYPE = "object.find.shelf";

    /**
     * Group sizes follow the world's constants: six plaques and six item and word positions for
     * PLAQUE_COUNT and ITEM_COUNT, 2 * (4 - 1) = 6, and three box positions for BOX_COUNT, 4 - 1 =
     * 3.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {

            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("shelf_a", "IMAGE", "static.txt/shelf_a", "198c", "242c"),
            new com.obmebex.gdx.asset2.AssetInfo("shelf_b", "IMAGE", "static.txt/shelf_a", "480c", "288c"),
            new com.obmebex.gdx.asset2.AssetInfo("shelf_c", "IMAGE", "static.txt/shelf_a", "760c", "242c"),
            new com.obmebex.gdx.asset2.AssetInfo("shelf_d", "IMAGE", "static.txt/shelf_a", "1037c", "288c"),
            new com.obmebex.gdx.asset2.AssetInfo("shelf_e", "IMAGE", "static.txt/shelf_a", "731c", "655c"),
            new com.obmebex.gdx.asset2.AssetInfo("shelf_f", "IMAGE", "static.txt/shelf_a", "1012c", "655c"),

            new com.obmebex.gdx.asset2.AssetInfo("item_position_a", "POSITION", "", "188c", "126c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_b", "POSITION", "", "474c", "175c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_c", "POSITION", "", "783c", "132c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_d", "POSITION", "", "1031c", "186c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_e", "POSITION", "", "726c", "544c"),
            new com.obmebex.gdx.asset2.AssetInfo("item_position_f", "POSITION", "", "995c", "516c"),
            new com.obmebex.gdx.asset2.AssetInfo("plaque_a", "IMAGE", "static.txt/plaque_a", "194c", "258c"),
            new com.obmebex.gdx.asset2.AssetInfo("plaque_b", "IMAGE", "static.txt/plaque_a", "474c", "304c"),
            new com.obmebex.gdx.asset2.AssetInfo("plaque_c", "IMAGE", "static.txt/plaque_a", "753c", "258c"),
            new com.obmebex.gdx.asset2.AssetInfo("plaque_d", "IMAGE", "static.txt/plaque_a", "1032c", "304c"),
            new com.obmebex.gdx.asset2.AssetInfo("plaque_e", "IMAGE", "static.txt/plaque_a", "726c", "672c"),
            new com.obmebex.gdx.asset2.AssetInfo("plaque_f", "IMAGE", "static.txt/plaque_a", "1006c", "672c"),

            new com.obmebex.gdx.asset2.AssetInfo("word_position_a", "POSITION", "", "192c", "254c"),
            new com.obmebex.gdx.asset2.AssetInfo("word_position_b", "POSITION", "", "475c", "300c"),
            new com.obmebex.gdx.asset2.AssetInfo("word_position_c", "POSITION", "", "749c", "254c"),
            new com.obmebex.gdx.asset2.AssetInfo("word_position_d", "POSITION", "", "1032c", "300c"),
            new com.obmebex.gdx.asset2.AssetInfo("word_position_e", "POSITION", "", "726c", "670c"),
            new com.obmebex.gdx.asset2.AssetInfo("word_position_f", "POSITION", "", "1003c", "670c"),

            new com.obmebex.gdx.asset2.AssetInfo("table", "IMAGE", "", "200c", "735c"),

            new com.obmebex.gdx.asset2.AssetInfo("box_position_a", "POSITION", "", "140c", "665c"),
            new com.obmebex.gdx.asset2.AssetInfo("box_position_b", "POSITION", "", "248c", "443c"),
            new com.obmebex.gdx.asset2.AssetInfo("box_position_c", "POSITION", "", "408c", "600c"),
    };

}
