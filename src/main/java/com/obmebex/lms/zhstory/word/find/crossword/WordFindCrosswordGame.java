/*
 * Runs the crossword word-find activity as a lazily created singleton and ties it to the asset
 * table through AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.word.find.crossword;

import com.obmebex.lms.zhstory.StoryActivity;

public class WordFindCrosswordGame extends StoryActivity<WordFindCrosswordWorld, WordFindCrosswordAsset> {
    private static WordFindCrosswordGame instance;

    public static WordFindCrosswordGame getInstance(){
        if (instance == null) {
            instance = new WordFindCrosswordGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
