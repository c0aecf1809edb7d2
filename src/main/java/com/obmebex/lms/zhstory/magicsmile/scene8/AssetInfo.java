/*
 * Static asset table for the magicsmile scene-8 story: a background image, the closing caption
 * image, five Spine characters plus the heart, and five POSITION markers that carry only two
 * coordinate strings and no file.
 */
package com.obmebex.lms.zhstory.magicsmile.scene8;

/**
 * 游戏入口的资源数据
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Returned by MagicsmileScene8Game.getType.
     */
    static public String TYPE = "magicsmile.scene8";

    /**
     * Each entry passes a name, a kind, a file name and two coordinate strings. The world fetches
     * entries by name, such as finishwords or pupil1, and reads the position markers by index as
     * the heart's slots.
     */
    static public com.obmebex.gdx.asset2.AssetInfo[] data = {

			 new com.obmebex.gdx.asset2.AssetInfo( "bg", "IMAGE", "bg.png", "0", "0" ),

            // 电影完结文字
            new com.obmebex.gdx.asset2.AssetInfo("finishwords", "IMAGE", "finishwords.png", "600c", "150c"),


             // 学生lv1
            new com.obmebex.gdx.asset2.AssetInfo("pupil1", "SPINE", "pupil1.json", "600c", "400c"),
            // 学生lv2
            new com.obmebex.gdx.asset2.AssetInfo("pupil2", "SPINE", "pupil2.json", "600c", "400c"),
            // 学生lv3
            new com.obmebex.gdx.asset2.AssetInfo("pupil3", "SPINE", "pupil3.json", "600c", "400c"),

            // 学生妈妈
            new com.obmebex.gdx.asset2.AssetInfo("mom", "SPINE", "mom.json", "600c", "400c"),

            // 男孩
            new com.obmebex.gdx.asset2.AssetInfo("boy", "SPINE", "boy.json", "600c", "400c"),


          // 笑脸
            new com.obmebex.gdx.asset2.AssetInfo("heart", "SPINE", "heart.json", "600c", "400c"),

            // 插槽位置
            new com.obmebex.gdx.asset2.AssetInfo("position_a", "POSITION", "", "314", "125"),
            new com.obmebex.gdx.asset2.AssetInfo("position_b", "POSITION", "", "569", "254"),
            new com.obmebex.gdx.asset2.AssetInfo("position_c", "POSITION", "", "811", "275"),
            new com.obmebex.gdx.asset2.AssetInfo("position_d", "POSITION", "", "1053", "296"),
            new com.obmebex.gdx.asset2.AssetInfo("position_e", "POSITION", "", "1253", "328"),






	};

}
