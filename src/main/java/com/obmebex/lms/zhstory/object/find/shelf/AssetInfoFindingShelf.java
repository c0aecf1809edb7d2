/*
 * Holds a second shelf asset table under the same type string as the shelf AssetInfo. It has the
 * same entry names and coordinates, except that its image paths begin with static/ rather than
 * static.txt/ and it has no box_position entries.
 */
package com.obmebex.lms.zhstory.object.find.shelf;

import com.obmebex.gdx.asset2.AssetInfo;

public class AssetInfoFindingShelf extends AssetInfo {

    /**
     * Same value as AssetInfo.TYPE in this package, so the two tables share one type string.
     */
    public static String TYPE = "object.find.shelf";

    /**
     * As in the other table, all six shelves reuse shelf_a, all six plaques reuse plaque_a, and
     * the table entry has an empty image path.
     */
    public static AssetInfo[] data = {

            new AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

            new AssetInfo("shelf_a", "IMAGE", "static/shelf_a", "198c", "242c"),
            new AssetInfo("shelf_b", "IMAGE", "static/shelf_a", "480c", "288c"),
            new AssetInfo("shelf_c", "IMAGE", "static/shelf_a", "760c", "242c"),
            new AssetInfo("shelf_d", "IMAGE", "static/shelf_a", "1037c", "288c"),
            new AssetInfo("shelf_e", "IMAGE", "static/shelf_a", "731c", "655c"),
            new AssetInfo("shelf_f", "IMAGE", "static/shelf_a", "1012c", "655c"),

            new AssetInfo("item_position_a", "POSITION", "", "188c", "126c"),
            new AssetInfo("item_position_b", "POSITION", "", "474c", "175c"),
            new AssetInfo("item_position_c", "POSITION", "", "783c", "132c"),
            new AssetInfo("item_position_d", "POSITION", "", "1031c", "186c"),
            new AssetInfo("item_position_e", "POSITION", "", "726c", "544c"),
            new AssetInfo("item_position_f", "POSITION", "", "995c", "516c"),
            new AssetInfo("plaque_a", "IMAGE", "static/plaque_a", "194c", "258c"),
            new AssetInfo("plaque_b", "IMAGE", "static/plaque_a", "474c", "304c"),
            new AssetInfo("plaque_c", "IMAGE", "static/plaque_a", "753c", "258c"),
            new AssetInfo("plaque_d", "IMAGE", "static/plaque_a", "1032c", "304c"),
            new AssetInfo("plaque_e", "IMAGE", "static/plaque_a", "726c", "672c"),
            new AssetInfo("plaque_f", "IMAGE", "static/plaque_a", "1006c", "672c"),

            new AssetInfo("word_position_a", "POSITION", "", "192c", "254c"),
            new AssetInfo("word_position_b", "POSITION", "", "475c", "300c"),
            new AssetInfo("word_position_c", "POSITION", "", "749c", "254c"),
            new AssetInfo("word_position_d", "POSITION", "", "1032c", "300c"),
            new AssetInfo("word_position_e", "POSITION", "", "726c", "670c"),
            new AssetInfo("word_position_f", "POSITION", "", "1003c", "670c"),

            new AssetInfo("table", "IMAGE", "", "200c", "735c"),
    };

}
