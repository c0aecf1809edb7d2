/*
 * Asset holder for the crossword activity; all of its behavior comes from BaseAsset, built with
 * the owning game.
 */
package com.obmebex.lms.zhstory.word.find.crossword;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class WordFindCrosswordAsset extends BaseAsset {

    public WordFindCrosswordAsset(BaseGame<?, ?> game) {
        super(game);

    }
}
