/*
 * Declares the asset table for scene seven in the same form as scene six: a type key and an array
 * of entries, each with an id, a kind (IMAGE or SPINE), a path and two more strings for the base
 * AssetInfo constructor. The three IMAGE entries pass "t-150" and "0" as those strings, where
 * every SPINE entry passes "600c" and "400c". Entries after the 前景 comment are grouped as
 * foreground, and the last three as shared; only spirit1 uses a path with a leading slash into the
 * shared fairytask folder, the same skeleton scene six loads.
 */
package com.obmebex.lms.zhstory.fairytask.scene7;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * FairytaskScene7Game.getType returns this key to tie the game to this table.
     */
    public static String TYPE = "fairytask.scene7";

    /**
     * Ids in this array are the names a world would pass to findEntity, so renaming one means
     * changing every lookup of it.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "t-150", "0"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_outside", "SPINE", "sc7_outside.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_window", "SPINE", "sc7_window.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_curtain", "SPINE", "sc7_curtain.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_table_lamp", "SPINE", "sc7_table_lamp.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_blanket", "SPINE", "sc7_blanket.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_bed", "SPINE", "sc7_bed.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_desk", "SPINE", "sc7_desk.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_football", "SPINE", "sc7_football.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_plate_a", "SPINE", "sc7_plate_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_plate_b", "SPINE", "sc7_plate_b.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_lego_a", "SPINE", "sc7_lego_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_lego_b", "SPINE", "sc7_lego_b.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_lego_c", "SPINE", "sc7_lego_c.skel", "600c", "400c"),

            // 前景
            new com.obmebex.gdx.asset2.AssetInfo("sc7_slipper_a", "SPINE", "sc7_slipper_a.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_haohao", "SPINE", "sc7_haohao.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_chair", "SPINE", "sc7_chair.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_quilt", "SPINE", "sc7_quilt.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc7_slipper_b", "SPINE", "sc7_slipper_b.skel", "600c", "400c"),
            // 公用
            new com.obmebex.gdx.asset2.AssetInfo("spirit1", "SPINE", "/fairytask/shared/spirit1.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("scene1", "IMAGE", "scene1.jpg", "t-150", "0"),
            new com.obmebex.gdx.asset2.AssetInfo("scene3", "IMAGE", "scene3.png", "t-150", "0")
    };
}
