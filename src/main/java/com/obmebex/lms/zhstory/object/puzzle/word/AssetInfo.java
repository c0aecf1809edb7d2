/*
 * Asset table for the word-puzzle scene, filed under the object.puzzle.word key that
 * ObjectPuzzleWordGame returns from getType. Each entry gives the base AssetInfo constructor a
 * name, a kind (IMAGE or SPINE), a file path and two coordinate strings.
 */
package com.obmebex.lms.zhstory.object.puzzle.word;

/**
 * This class has the same simple name as its base class, so the base type is always written fully
 * qualified here.
 */
public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {
    public static String TYPE = "object.puzzle.word";
    
    /**
     * All four firecracker entries use firecracker_a.skel, and the world mirrors the last two at
     * runtime. Paths containing {0} change per round, because the world passes the current word to
     * asset.updateArguments before it calls updateAll.
     */
    public static com.obmebex.gdx.asset2.AssetInfo[] data = {
// 0 scene
        new com.obmebex.gdx.asset2.AssetInfo("scene", "IMAGE", "scene.jpg", "0", "0"),
// 1 特效
        new com.obmebex.gdx.asset2.AssetInfo("firecracker_a", "SPINE", "firecracker_a.skel", "600c", "400c"),
// 2 特效
        new com.obmebex.gdx.asset2.AssetInfo("firecracker_b", "SPINE", "firecracker_a.skel", "750c", "300c"),
// 3 特效
        new com.obmebex.gdx.asset2.AssetInfo("firecracker_c", "SPINE", "firecracker_a.skel", "1510c", "300c"),
// 4 特效
        new com.obmebex.gdx.asset2.AssetInfo("firecracker_d", "SPINE", "firecracker_a.skel", "1660c", "400c"),
// 5 特效
        new com.obmebex.gdx.asset2.AssetInfo("flag", "SPINE", "flag.skel", "600c", "400c"),
// 6 鲸鱼
        new com.obmebex.gdx.asset2.AssetInfo("whale", "SPINE", "big_monster.skel", "600c", "400c"),
// 7 动态生成
        new com.obmebex.gdx.asset2.AssetInfo("picture", "IMAGE", "{0}.txt/picture", "", ""),
// 8 动态生成
        new com.obmebex.gdx.asset2.AssetInfo("letter", "IMAGE", "{0}.txt/letter", "", ""),
// 9 动态生成
        new com.obmebex.gdx.asset2.AssetInfo("puzzle_a", "IMAGE", "{0}.txt/puzzle_a", "", ""),
// 10 动态生成
        new com.obmebex.gdx.asset2.AssetInfo("puzzle_b", "IMAGE", "{0}.txt/puzzle_b", "", ""),
// 11 动态生成
        new com.obmebex.gdx.asset2.AssetInfo("puzzle_c", "IMAGE", "{0}.txt/puzzle_c", "", ""),
// 12 章鱼
        new com.obmebex.gdx.asset2.AssetInfo("octopus_a", "SPINE", "small_monster.skel", "600c", "400c"),
// 13 章鱼
        new com.obmebex.gdx.asset2.AssetInfo("octopus_b", "SPINE", "small_monster.skel", "900c", "400c"),
// 14 章鱼
        new com.obmebex.gdx.asset2.AssetInfo("octopus_c", "SPINE", "small_monster.skel", "1200c", "400c"),
// 15 气泡
        new com.obmebex.gdx.asset2.AssetInfo("bubble_a", "IMAGE", "{0}.txt/bubble_a", "304.28c", "697.8c"),
// 16 气泡
        new com.obmebex.gdx.asset2.AssetInfo("bubble_b", "IMAGE", "{0}.txt/bubble_b", "604.28c", "697.8c"),
// 17 气泡
        new com.obmebex.gdx.asset2.AssetInfo("bubble_c", "IMAGE", "{0}.txt/bubble_c", "904.28c", "697.8c"),
    };
}
