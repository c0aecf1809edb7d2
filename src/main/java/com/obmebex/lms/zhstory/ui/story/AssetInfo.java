/*
 * Lists the story screen's assets under type ui.story: background, leaf animation, one Spine cover
 * per story, a position marker, the words, restore and more buttons, and a construction image.
 * Each cover name is yuwen_ plus a STORY_NAMES entry in UiStoryWorld, which looks covers up by
 * building that string, so renaming either side breaks the lookup.
 */
package com.obmebex.lms.zhstory.ui.story;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "ui.story";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        // 背景
        new com.obmebex.gdx.asset2.AssetInfo("bg", "IMAGE", "bg.jpg", "600c", "400c"),
        // 中间树叶
        new com.obmebex.gdx.asset2.AssetInfo("leaf", "SPINE", "yuwen_leaf.skel", "600c", "400c"),
        // 三只小猪
        new com.obmebex.gdx.asset2.AssetInfo("yuwen_threepig", "SPINE", "yuwen_threepig.skel", "233c", "286c"),
        // 神笔马良
        new com.obmebex.gdx.asset2.AssetInfo("yuwen_magicdrawboard", "SPINE", "yuwen_magicdrawboard.skel", "593c", "275.5c"),
        // 杰克与豆茎
        new com.obmebex.gdx.asset2.AssetInfo("yuwen_jackbean", "SPINE", "yuwen_jackbean.skel", "955.5c", "280c"),
        // 定位点
        new com.obmebex.gdx.asset2.AssetInfo("position_d", "POSITION", "", "233c", "593c"),
        // 词语按钮
        new com.obmebex.gdx.asset2.AssetInfo("words", "BUTTON", "static.txt/words", "1029c", "10"),
        // 恢复按钮
        new com.obmebex.gdx.asset2.AssetInfo("restore", "BUTTON", "locale.txt/restore", "!15", "15"),
        // 施工
        new com.obmebex.gdx.asset2.AssetInfo("construction", "IMAGE", "", "233c", "602.5c"),
        // 更多按钮
        new com.obmebex.gdx.asset2.AssetInfo("more", "BUTTON", "locale.txt/more", "1104c", "706c")
    };

}
