/*
 * Entry point for the object-find-box scene: a lazily created single instance whose type string
 * comes from this package's AssetInfo table.
 */
package com.obmebex.lms.zhstory.object.find.box;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 这是游戏入口
 */
public class ObjectFindBoxGame extends StoryGame<ObjectFindBoxWorld, ObjectFindBoxAsset> {
     private static ObjectFindBoxGame instance;

    public static ObjectFindBoxGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindBoxGame();
        }
        return instance;
    }

    @Override
    public String getType() {
       return AssetInfo.TYPE;
    }
}
