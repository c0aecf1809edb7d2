/*
 * Lazily created, strongly held story game, pushed by the splash scene; its asset type key
 * ui.story selects the story asset list.
 */
package com.obmebex.lms.zhstory.ui.story;

import com.obmebex.lms.zhstory.StoryActivity;

public class UiStoryGame extends StoryActivity<UiStoryWorld, UiStoryAsset> {
	
    private static UiStoryGame instanceRef;

    public static UiStoryGame getInstance() {
        if (instanceRef == null) {
            instanceRef = new UiStoryGame();
        }
        return instanceRef;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
