/*
 * Asset loader for the story screen, passing the game straight to BaseAsset.
 */
package com.obmebex.lms.zhstory.ui.story;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class UiStoryAsset extends BaseAsset {

    public UiStoryAsset(BaseGame<?, ?> game) {
        super(game);
    }
}
