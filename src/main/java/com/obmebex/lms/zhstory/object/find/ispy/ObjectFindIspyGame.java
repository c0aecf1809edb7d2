/*
 * Lazily created singleton activity that binds the ispy world and asset types and reports
 * AssetInfo.TYPE as its asset type; other classes reach it through getInstance().
 */
package com.obmebex.lms.zhstory.object.find.ispy;

import com.obmebex.lms.zhstory.StoryActivity;

public class ObjectFindIspyGame extends StoryActivity<ObjectFindIspyWorld, ObjectFindIspyAsset> {

	private static ObjectFindIspyGame instance;

	public static ObjectFindIspyGame getInstance() {
		if (instance == null) {
			instance = new ObjectFindIspyGame();
		}

		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
