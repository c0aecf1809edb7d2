/*
 * Lists the images and Spine skeletons that scene 7 loads, one row per asset, grouped under the
 * type string that JackbeanScene7Game.getType returns. Each row gives a lookup key, a kind (IMAGE
 * or SPINE), a file path and two position values. JackbeanScene7World fetches its entities by
 * these keys through getEntity and getSuffixedEntity. Some rows point at paths under other scene
 * folders or a shared folder, so the same skeletons are reused here.
 */
package com.obmebex.lms.zhstory.jackbean.scene7;

/**
 * 静态资源清单
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Scene key that JackbeanScene7Game.getType hands back, so this table and the scene-7 game
     * share one type name.
     */
    public static String TYPE = "jackbean.scene7";

    /**
     * The world reads the cabinet rows with getSuffixedEntity("s7_gold", i) for i 0..4 and
     * getSuffixedEntity("s7_door", i - 5) for i 5..8, so there are five s7_gold_ rows and four
     * s7_door_ rows to match GOLD_COUNT 5 and SLOT_COUNT 9. The IMAGE rows gold and jackbean5 are
     * cast to SpriteEntity as the flying coin and the coin bag, and scene1 is cast the same way.
     * Every other key is cast to StoryEntity, so a row's kind has to match the cast used in
     * layoutCover.
     */
    static public com.obmebex.gdx.asset2.AssetInfo[] data = {
        new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "t-150", "0"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_outside", "SPINE", "s7_outside.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s1_jack_a", "SPINE", "/jackbean/shared/s1_jack_a.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_windowframe", "SPINE", "s7_windowframe.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_wall", "SPINE", "s7_wall.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_curtain", "SPINE", "s7_curtain.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_picture", "SPINE", "s7_picture.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_cabinet", "SPINE", "s7_cabinet.skel", "600c", "400c"),

        new com.obmebex.gdx.asset2.AssetInfo("s7_gold_a", "SPINE", "s7_gold_a.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_gold_b", "SPINE", "s7_jack_1.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_gold_c", "SPINE", "s7_gold_c.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_gold_d", "SPINE", "s7_gold_d.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_gold_e", "SPINE", "s7_gold_e.skel", "600c", "400c"),

        new com.obmebex.gdx.asset2.AssetInfo("s7_door_a", "SPINE", "s7_door_a.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_door_b", "SPINE", "s7_door_b.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_door_c", "SPINE", "s7_door_d.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_door_d", "SPINE", "s7_door_h.skel", "600c", "400c"),

        new com.obmebex.gdx.asset2.AssetInfo("s7_giant", "SPINE", "/jackbean/shared/s7_giant.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("s7_desk_gold", "SPINE", "s7_desk_gold.skel", "600c", "400c"),

        new com.obmebex.gdx.asset2.AssetInfo("scene1", "IMAGE", "scene1.jpg", "-150", "0"),
        new com.obmebex.gdx.asset2.AssetInfo("cloud", "SPINE", "/jackbean/scene4/cloud.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("tree", "SPINE", "/jackbean/scene4/tree.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("house_a", "SPINE", "/jackbean/scene4/house_a.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("shrub", "SPINE", "/jackbean/scene4/shrub.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("vine", "SPINE", "/jackbean/shared/s5_9_vine.skel", "600c", "400c"),

        new com.obmebex.gdx.asset2.AssetInfo("jack_b", "SPINE", "/jackbean/shared/jack_b.skel", "600c", "400c"),
        new com.obmebex.gdx.asset2.AssetInfo("magicbean", "SPINE", "s3_magicbean.skel", "600c", "400c"),

        new com.obmebex.gdx.asset2.AssetInfo("gold", "IMAGE", "", "200c", "700c"),
        new com.obmebex.gdx.asset2.AssetInfo("jackbean5", "IMAGE", "", "597.64c", "543.12c"),

    };

}
