/*
 * Story asset class that adds nothing to BaseAsset; its constructor only passes the game through.
 */
package com.obmebex.lms.zhstory.count.object.icecream;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.BaseAsset;

/**
 * 资源加载
 */
public class CountObjectIcecreamAsset extends BaseAsset {

    public CountObjectIcecreamAsset(BaseGame<?, ?> game) {
        super(game);
    }
}
