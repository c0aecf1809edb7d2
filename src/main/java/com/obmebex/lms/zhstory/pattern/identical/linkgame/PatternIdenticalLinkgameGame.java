/*
 * Binds the link world and asset types into a StoryGame and provides one lazily created shared
 * instance, named by the link AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.pattern.identical.linkgame;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class PatternIdenticalLinkgameGame extends StoryGame<PatternIdenticalLinkgameWorld, PatternIdenticalLinkgameAsset> {

    private static PatternIdenticalLinkgameGame instance;

    public static PatternIdenticalLinkgameGame getInstance() {
        if (instance == null) {
            instance = new PatternIdenticalLinkgameGame();
        }
        return instance;
    }

    @Override
    public String getGameName() {
        return AssetInfo.TYPE;
    }
}
