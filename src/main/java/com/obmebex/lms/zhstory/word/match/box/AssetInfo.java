/*
 * Lists the layout for the word-match box scene under the type key the game reports. It holds a
 * background image, three box images sharing one source, twelve card positions and two rows of
 * three radical positions. The world asks findEntity for box, card, radical_b and radical_s with
 * an index. The table's twelve cards and three of each other kind match PAPER_COUNT and
 * GROUP_COUNT there.
 */
package com.obmebex.lms.zhstory.word.match.box;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Returned by WordMatchBoxGame.getAssetType as this game's asset type.
     */
    public static String TYPE = "word.match.box";

    /**
     * Each entry gives a name, a kind, a source path (empty for positions) and two coordinate
     * strings.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("box_a", "IMAGE", "static.txt/box", "260c", "641c"),
            new com.obmebex.gdx.asset2.AssetInfo("box_b", "IMAGE", "static.txt/box", "596c", "641c"),
            new com.obmebex.gdx.asset2.AssetInfo("box_c", "IMAGE", "static.txt/box", "933c", "641c"),

            new com.obmebex.gdx.asset2.AssetInfo("card_a", "POSITION", "", "571c", "174c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_b", "POSITION", "", "781c", "107c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_c", "POSITION", "", "762c", "435c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_d", "POSITION", "", "130c", "104c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_e", "POSITION", "", "345c", "415c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_f", "POSITION", "", "1055c", "375c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_g", "POSITION", "", "99c", "388c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_h", "POSITION", "", "1058c", "122c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_i", "POSITION", "", "371c", "96c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_j", "POSITION", "", "233c", "243c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_k", "POSITION", "", "555c", "397c"),
            new com.obmebex.gdx.asset2.AssetInfo("card_l", "POSITION", "", "855c", "270c"),

            new com.obmebex.gdx.asset2.AssetInfo("radical_s_a", "POSITION", "", "255c", "696c"),
            new com.obmebex.gdx.asset2.AssetInfo("radical_s_b", "POSITION", "", "593c", "699c"),
            new com.obmebex.gdx.asset2.AssetInfo("radical_s_c", "POSITION", "", "928c", "698c"),

            new com.obmebex.gdx.asset2.AssetInfo("radical_b_a", "POSITION", "", "255c", "555c"),
            new com.obmebex.gdx.asset2.AssetInfo("radical_b_b", "POSITION", "", "596c", "568c"),
            new com.obmebex.gdx.asset2.AssetInfo("radical_b_c", "POSITION", "", "928c", "567c")
    };
}
