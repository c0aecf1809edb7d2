/*
 * Asset holder for the carrier game; it only passes the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.object.find.carrier;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ObjectFindCarrierAsset extends BaseStoryAsset {

    public ObjectFindCarrierAsset(BaseGame<?, ?> game) {
        super(game);
    }
}
