/*
 * A second placement table under the same object.puzzle.word key. It lists only the letter and the
 * three puzzle pieces, with word-dependent paths and plain numeric coordinates.
 */
package com.obmebex.lms.zhstory.object.puzzle.word;

import com.obmebex.gdx.asset2.AssetInfo;

public class AssetInfoFlower extends AssetInfo {
    public static String TYPE = "object.puzzle.word";
    
    public static AssetInfo[] data = {
// 0 动态生成
        new AssetInfo("letter", "IMAGE", "{0}.txt/letter", "494", "194"),
// 1 动态生成
        new AssetInfo("puzzle_a", "IMAGE", "{0}.txt/puzzle_a", "494", "194"),
// 2 动态生成
        new AssetInfo("puzzle_b", "IMAGE", "{0}.txt/puzzle_b", "569", "194"),
// 3 动态生成
        new AssetInfo("puzzle_c", "IMAGE", "{0}.txt/puzzle_c", "569", "303"),
    };
}
