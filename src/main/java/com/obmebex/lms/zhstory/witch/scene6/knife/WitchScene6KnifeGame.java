/*
 * Lazily created singleton StoryActivity binding the knife world and asset types; getType returns
 * the knife AssetInfo.TYPE key.
 */
package com.obmebex.lms.zhstory.witch.scene6.knife;

import com.obmebex.lms.zhstory.StoryActivity;

public class WitchScene6KnifeGame extends StoryActivity<WitchScene6KnifeWorld, WitchScene6KnifeAsset> {

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    private static WitchScene6KnifeGame instance;

    public static WitchScene6KnifeGame getInstance() {
        if (instance == null) {
            instance = new WitchScene6KnifeGame();
        }
        return instance;
    }
}
