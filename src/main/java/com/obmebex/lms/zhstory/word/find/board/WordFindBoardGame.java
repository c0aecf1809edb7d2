/*
 * Lazily created single game instance for the word-find board; getAssetType returns
 * "word.find.board", the key of the board's asset table.
 */
package com.obmebex.lms.zhstory.word.find.board;

import com.obmebex.lms.zhstory.StoryActivity;

public class WordFindBoardGame extends StoryActivity<WordFindBoardWorld, WordFindBoardAsset> {

    private static WordFindBoardGame instance;

    public static WordFindBoardGame getInstance()
    {
        if(instance == null)
        {
            instance = new WordFindBoardGame();
        }
        return instance;
    }
    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
