/*
 * Keeps one lazily created machine game, typed to the machine world and asset classes, and reports
 * the machine asset table's type string.
 */
package com.obmebex.lms.zhstory.object.find.machine;

import com.obmebex.lms.zhstory.StoryActivity;

/**
 * Entry for finding item machine game.
 */
public class ObjectFindMachineGame extends StoryActivity<ObjectFindMachineWorld, ObjectFindMachineAsset> {
	static private ObjectFindMachineGame instance;

	static public ObjectFindMachineGame getInstance() {
		if (instance == null) {
			instance = new ObjectFindMachineGame();
		}
		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
