/*
 * Asset table for the writing popup. It holds ten POSITION markers with no file, in two rows of
 * five: the p_b row at y 234 and the p_a row near y 79, with x running from about 211 to 976. It
 * also holds four Spine skeletons.
 */
package com.obmebex.lms.zhstory.popup.write;

/**
 * 弹窗资源描述表
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * PopupWriteGame.getType returns this value, which links the game to this table.
     */
    public static String TYPE = "popup.write";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
            new com.obmebex.gdx.asset2.AssetInfo("p_b1", "POSITION", "", "211.5c", "234c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_b2", "POSITION", "", "396c", "234c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_b3", "POSITION", "", "591c", "234c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_b4", "POSITION", "", "786.5c", "234.5c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_b5", "POSITION", "", "976c", "234c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_a1", "POSITION", "", "211c", "79.5c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_a2", "POSITION", "", "396c", "79c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_a3", "POSITION", "", "591.5c", "79c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_a4", "POSITION", "", "786c", "79c"),
            new com.obmebex.gdx.asset2.AssetInfo("p_a5", "POSITION", "", "976c", "79.5c"),
            new com.obmebex.gdx.asset2.AssetInfo("book", "SPINE","book.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("stone", "SPINE", "stone_a.json", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("wing","SPINE" ,"paper_wing_a.json", "", ""),
            new com.obmebex.gdx.asset2.AssetInfo("two_wing","SPINE" ,"paper_wing_b.json", "", ""),
    };
}
