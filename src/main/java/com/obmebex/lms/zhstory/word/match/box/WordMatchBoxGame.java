/*
 * Runs the word-match box activity as one lazily created shared instance, pairing
 * WordMatchBoxWorld with WordMatchBoxAsset and reporting this package's AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.word.match.box;

import com.obmebex.lms.zhstory.StoryActivity;

public class WordMatchBoxGame extends StoryActivity<WordMatchBoxWorld, WordMatchBoxAsset> {

    private static WordMatchBoxGame instance;

    public static WordMatchBoxGame getInstance() {
        if (instance == null) {
            instance = new WordMatchBoxGame();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
		return AssetInfo.TYPE;
    }
}
