/*
 * Asset holder for the word-match box game; it only passes the game to BaseAsset.
 */
package com.obmebex.lms.zhstory.word.match.box;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class WordMatchBoxAsset extends BaseAsset {

    public WordMatchBoxAsset(BaseGame<?, ?> game) {
        super(game);
    }

}
