/*
 * Static asset table for scene 3, registered under its own type string. Each entry gives a name, a
 * kind (IMAGE, SPINE or POSITION), a file and two coordinate strings. Paths starting with a slash
 * point into the shared fairytask folder rather than this scene's files.
 */
package com.obmebex.lms.zhstory.fairytask.scene3;

/**
 * 任务3素材资源
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * Returned by FairytaskScene3Game.getType, which ties the game to this table.
     */
    public static String TYPE = "fairytask.scene3";

    /**
     * Several names here, such as sc3_curtain, spirit2 and glassball, are the keys
     * FairytaskScene3World passes to getEntity, so renaming an entry breaks that lookup.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[]{
            new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc3_outside", "SPINE", "sc3_outside.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc3_moon_cloud", "SPINE", "sc3_moon_cloud.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc3_window", "SPINE", "sc3_window.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc3_curtain", "SPINE", "sc3_curtain.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc3_door", "SPINE", "sc3_door.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc3_cabinet", "SPINE", "sc3_cabinet.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc3_bed", "SPINE", "sc3_bed.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc3_migirl", "SPINE", "/fairytask/shared/sc3_migirl.skel", "600c", "400c"),
            new com.obmebex.gdx.asset2.AssetInfo("sc3_quilt", "SPINE", "sc3_quilt.skel", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("spirit2", "SPINE", "/fairytask/shared/spirit2.skel", "600c", "400c"),


            new com.obmebex.gdx.asset2.AssetInfo("glassball", "SPINE", "glass_ball.skel", "597.64c", "543.12c"),


            /* 辅助文件 */
            new com.obmebex.gdx.asset2.AssetInfo("offset_b", "POSITION", "", "!25", "0"),
    };

}
