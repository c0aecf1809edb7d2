/*
 * Asset holder for this game that adds nothing to BaseStoryAsset beyond passing the game through.
 */
package com.obmebex.lms.zhstory.object.find.buy;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ObjectFindBuyAsset extends BaseStoryAsset {

    public ObjectFindBuyAsset(BaseGame<?, ?> game) {
        super(game);
    }

}
