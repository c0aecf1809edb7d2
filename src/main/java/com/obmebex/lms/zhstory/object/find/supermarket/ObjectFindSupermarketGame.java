/*
 * Activity for the supermarket scene that binds its world and asset types. getInstance creates one
 * shared instance on first call, and getType selects this scene's asset table.
 */
package com.obmebex.lms.zhstory.object.find.supermarket;

import com.obmebex.lms.zhstory.StoryActivity;

public class ObjectFindSupermarketGame extends StoryActivity<ObjectFindSupermarketWorld, ObjectFindSupermarketAsset> {

    private static ObjectFindSupermarketGame instance;

    public static ObjectFindSupermarketGame getInstance() {
        
        if (instance == null) {
            instance = new ObjectFindSupermarketGame();
        }

        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
