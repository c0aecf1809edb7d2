/*
 * Binds the flop world and asset types into a StoryGame and exposes one lazily created shared
 * instance. FlopCard reaches the world through that instance, and the game's name is
 * AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.pattern.identical.flop;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class PatternIdenticalFlopGame extends StoryGame<PatternIdenticalFlopWorld, PatternIdenticalFlopAsset> {

    private static PatternIdenticalFlopGame instance;

    public static PatternIdenticalFlopGame getInstance() {
        if (instance == null) {
            instance = new PatternIdenticalFlopGame();
        }
        return instance;
    }

    @Override
    public String getGameName() {
        return AssetInfo.TYPE;
    }
}
