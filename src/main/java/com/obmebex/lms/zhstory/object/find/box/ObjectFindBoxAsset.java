/*
 * Asset holder for the object-find-box scene; it only forwards the game to BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.object.find.box;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

/**
 * 游戏入口的资源
 */
public class ObjectFindBoxAsset extends BaseStoryAsset {

    public ObjectFindBoxAsset(BaseGame<?, ?> game) {
        super(game);
    }

}
