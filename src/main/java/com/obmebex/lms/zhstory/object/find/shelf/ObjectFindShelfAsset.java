/*
 * Asset holder for the shelf game; it only hands the game to BaseAsset.
 */
package com.obmebex.lms.zhstory.object.find.shelf;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class ObjectFindShelfAsset extends BaseAsset {

    public ObjectFindShelfAsset(BaseGame<?, ?> game) {
        super(game);
    }

}
