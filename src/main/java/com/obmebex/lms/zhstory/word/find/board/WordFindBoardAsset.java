/*
 * Passes the game activity to BaseAsset and adds no behaviour of its own.
 */
package com.obmebex.lms.zhstory.word.find.board;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class WordFindBoardAsset extends BaseAsset {

    public WordFindBoardAsset(BaseGame<?, ?> gameActivity) {
        super(gameActivity);
    }

}
