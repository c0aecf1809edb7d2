/*
 * Asset holder for the supermarket scene, adding nothing to BaseAsset beyond passing the game
 * through.
 */
package com.obmebex.lms.zhstory.object.find.supermarket;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

public class ObjectFindSupermarketAsset extends BaseAsset {

    public ObjectFindSupermarketAsset(BaseGame<?, ?> game) {
        super(game);
    }

}
