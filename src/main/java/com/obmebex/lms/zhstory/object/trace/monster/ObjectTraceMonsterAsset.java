/*
 * Asset loader for the monster tracing game; its constructor only passes the game to
 * BaseStoryAsset.
 */
package com.obmebex.lms.zhstory.object.trace.monster;

import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.lms.zhstory.framework.BaseStoryAsset;

public class ObjectTraceMonsterAsset extends BaseStoryAsset {

    public ObjectTraceMonsterAsset(BaseGame<?, ?> game) {
        super(game);
    }

}
