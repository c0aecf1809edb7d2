/*
 * Declares the asset table for the crossword word-find activity: TYPE is the key
 * WordFindCrosswordGame returns from getAssetType, and data lists each named entry with its kind
 * (IMAGE or POSITION), its source and two placement values.
 */
package com.obmebex.lms.zhstory.word.find.crossword;

/**
 * 资源列表
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /** 类型 */
    public static String TYPE = "word.find.crossword";

    /**
     * The counts line up with WordFindCrosswordWorld: there are seven space entries, one for each
     * of the WORD_COUNT words, and three arrow entries for the three arrows that layoutCover
     * handles. There are five select_board entries, while the fixed found flags leave three
     * draggable words. The picture_board images share one atlas source under different placements,
     * and so do the arrow images; scene is the only entry loaded from a jpg file.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg","600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("board", "IMAGE", "", "594c", "365c"),
            new com.obmebex.gdx.asset2.AssetInfo("front_board", "IMAGE", "", "599c", "764c"),

            new com.obmebex.gdx.asset2.AssetInfo("space_a", "POSITION", "", "569c", "185c"),
            new com.obmebex.gdx.asset2.AssetInfo("space_b", "POSITION", "", "569c", "289c"),
            new com.obmebex.gdx.asset2.AssetInfo("space_c", "POSITION", "", "569c", "393c"),
            new com.obmebex.gdx.asset2.AssetInfo("space_d", "POSITION", "", "569c", "496c"),
            new com.obmebex.gdx.asset2.AssetInfo("space_e", "POSITION", "", "674c", "185c"),
            new com.obmebex.gdx.asset2.AssetInfo("space_f", "POSITION", "", "464c", "289c"),
            new com.obmebex.gdx.asset2.AssetInfo("space_g", "POSITION", "", "674c", "496c"),

            new com.obmebex.gdx.asset2.AssetInfo("select_board_a", "POSITION", "", "592c", "733c"),
            new com.obmebex.gdx.asset2.AssetInfo("select_board_b", "POSITION", "", "409c", "733c"),
            new com.obmebex.gdx.asset2.AssetInfo("select_board_c", "POSITION", "", "776c", "733c"),
            new com.obmebex.gdx.asset2.AssetInfo("select_board_d", "POSITION", "", "960c", "733c"),
            new com.obmebex.gdx.asset2.AssetInfo("select_board_e", "POSITION", "", "226c", "733c"),

            new com.obmebex.gdx.asset2.AssetInfo("picture_board_a", "IMAGE",  "static.txt/picture_board_a", "341c", "289c"),
            new com.obmebex.gdx.asset2.AssetInfo("picture_board_b", "IMAGE",  "static.txt/picture_board_a", "797c", "496c"),
            new com.obmebex.gdx.asset2.AssetInfo("picture_board_c", "IMAGE",  "static.txt/picture_board_a", "797c", "186c"),

            new com.obmebex.gdx.asset2.AssetInfo("arrow_a", "IMAGE",  "static.txt/arrow_a", "403c", "292c"),
            new com.obmebex.gdx.asset2.AssetInfo("arrow_b", "IMAGE",  "static.txt/arrow_a", "735c", "500c"),
            new com.obmebex.gdx.asset2.AssetInfo("arrow_c", "IMAGE",  "static.txt/arrow_a", "735c", "188c"),

            new com.obmebex.gdx.asset2.AssetInfo("p_peach_blossom", "IMAGE",  "p_peach_blossom.png", "340c", "287c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_moon", "IMAGE",  "p_moon.png", "796c", "498c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_kite", "IMAGE",  "p_kite.png", "794c", "185c"),
    };
}
