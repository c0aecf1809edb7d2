/*
 * Declares this scene's asset table: one IMAGE or SPINE entry for each backdrop, character or
 * effect, each with an id, a type, a file path and the same two trailing strings "600c" and
 * "400c".
 */
package com.obmebex.lms.zhstory.magicdrawboard.scene4;

/**
 * Named AssetInfo like its superclass, so the parent has to be written with its full package name
 * throughout this file.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    /**
     * MagicdrawboardScene4Game.getType returns this string.
     */
    public static String TYPE = "magicdrawboard.scene4";

    /**
     * The ids here are the names the world passes to findEntity, so renaming one means changing
     * both places; paths are stored as written, whether a bare file name, a
     * /magicdrawboard/shared/ path or one starting with [spine].
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
            // 背景 **IMAGE**
            new com.obmebex.gdx.asset2.AssetInfo("scene1", "IMAGE", "scene1.jpg", "600c", "400c"),

            new com.obmebex.gdx.asset2.AssetInfo("chair_a", "SPINE", "chair_a.skel", "600c", "400c"),
            //国王SPINE
            new com.obmebex.gdx.asset2.AssetInfo("king", "SPINE", "king.skel", "600c", "400c"),
            //宫廷画家SPINE
            new com.obmebex.gdx.asset2.AssetInfo("courtpainter", "SPINE", "courtpainter.skel", "600c", "400c"),
            //石头SPINE
            new com.obmebex.gdx.asset2.AssetInfo("rock", "SPINE", "rock.skel", "600c", "400c"),


            // 背景 **IMAGE**
            new com.obmebex.gdx.asset2.AssetInfo("scene2", "IMAGE", "scene2.jpg", "600c", "400c"),

            // 小男孩 **SPINE**
            new com.obmebex.gdx.asset2.AssetInfo("boy", "SPINE", "/magicdrawboard/shared/boy.skel", "600c", "400c"),
            // 门 **SPINE**
            new com.obmebex.gdx.asset2.AssetInfo("door_a", "SPINE", "/magicdrawboard/shared/door_a.skel", "600c", "400c"),

            // 墙体 **SPINE**
            new com.obmebex.gdx.asset2.AssetInfo("wall_a", "SPINE", "/magicdrawboard/shared/wall_a.skel", "600c", "400c"),
            // 守卫 **SPINE**
            new com.obmebex.gdx.asset2.AssetInfo("guards", "SPINE", "/magicdrawboard/shared/guards.skel", "600c", "400c"),

            // 转换 **SPINE**
            new com.obmebex.gdx.asset2.AssetInfo("scene_conversion", "SPINE", "[spine]/scene_conversion.skel", "600c", "400c"),
    };
}
