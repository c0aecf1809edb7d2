/*
 * Keeps one lazily created shelf game, typed to the shelf world and asset classes, and reports the
 * shelf asset type string.
 */
package com.obmebex.lms.zhstory.object.find.shelf;

import com.obmebex.lms.zhstory.StoryActivity;

public class ObjectFindShelfGame extends StoryActivity<ObjectFindShelfWorld, ObjectFindShelfAsset> {
    static private ObjectFindShelfGame instance;

    static public ObjectFindShelfGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindShelfGame();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
