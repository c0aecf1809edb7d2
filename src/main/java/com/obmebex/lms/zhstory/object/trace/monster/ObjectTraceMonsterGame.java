/*
 * Lazily created singleton that pairs ObjectTraceMonsterWorld with ObjectTraceMonsterAsset.
 * getType returns this package's object.trace.monster key.
 */
package com.obmebex.lms.zhstory.object.trace.monster;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class ObjectTraceMonsterGame extends StoryGame<ObjectTraceMonsterWorld, ObjectTraceMonsterAsset> {

    private static ObjectTraceMonsterGame instance;

    public static ObjectTraceMonsterGame getInstance() {
        if (instance == null) instance = new ObjectTraceMonsterGame();
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
    
}
