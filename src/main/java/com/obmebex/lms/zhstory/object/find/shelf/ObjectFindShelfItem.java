/*
 * Keeps one lazily created item manager bound to the shelf game singleton, creating that game
 * first if needed. The shelf world builds its own ItemManager instead.
 */
package com.obmebex.lms.zhstory.object.find.shelf;

import com.obmebex.gdx.asset2.ItemManager;

/**
 * Item管理器
 */
public class ObjectFindShelfItem extends ItemManager {

    static private ObjectFindShelfItem instance;

    static public ObjectFindShelfItem getInstance() {
        if (instance == null) {
            instance = new ObjectFindShelfItem();
        }
        return instance;
    }

    public ObjectFindShelfItem() {
        super(ObjectFindShelfGame.getInstance());
    }

}
