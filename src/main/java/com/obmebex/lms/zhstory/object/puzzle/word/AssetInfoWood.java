/*
 * A second placement table under the same object.puzzle.word key for the letter and the three
 * puzzle pieces. Its coordinate strings carry the c suffix, as in the main table.
 */
package com.obmebex.lms.zhstory.object.puzzle.word;

import com.obmebex.gdx.asset2.AssetInfo;

public class AssetInfoWood extends AssetInfo {
    public static String TYPE = "object.puzzle.word";
    
    public static AssetInfo[] data = {
// 0 动态生成
        new AssetInfo("letter", "IMAGE", "{0}.txt/letter", "607c", "272c"),
// 1 动态生成
        new AssetInfo("puzzle_a", "IMAGE", "{0}.txt/puzzle_a", "610c", "272c"),
// 2 动态生成
        new AssetInfo("puzzle_b", "IMAGE", "{0}.txt/puzzle_b", "511c", "304c"),
// 3 动态生成
        new AssetInfo("puzzle_c", "IMAGE", "{0}.txt/puzzle_c", "703c", "302c"),
    };
}
