/*
 * Lazily created singleton item manager bound to the game singleton; building it also creates that
 * game if none exists yet.
 */
package com.obmebex.lms.zhstory.object.find.ispy;

import com.obmebex.gdx.asset2.ItemManager;

public class ObjectFindIspyItem extends ItemManager {

	private static ObjectFindIspyItem instance;

	public static ObjectFindIspyItem getInstance() {
		if (instance == null) {
			instance = new ObjectFindIspyItem();
		}

		return instance;
	}

	public ObjectFindIspyItem() {
		super(ObjectFindIspyGame.getInstance());
	}

}
