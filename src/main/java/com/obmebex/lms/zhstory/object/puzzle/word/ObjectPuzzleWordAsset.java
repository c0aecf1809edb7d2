/*
 * Asset loader for the word puzzle; its constructor only passes the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.object.puzzle.word;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ObjectPuzzleWordAsset extends BaseStoryAsset {

    public ObjectPuzzleWordAsset(BaseGame<?, ?> game) {
        super(game);
    }

}
