/*
 * A lazily created single activity that pairs the orange world with its asset loader, and reports
 * AssetInfo.TYPE as its type.
 */
package com.obmebex.lms.zhstory.object.trace.orange;

import com.obmebex.lms.zhstory.StoryActivity;

public class ObjectTraceOrangeGame extends StoryActivity<ObjectTraceOrangeWorld, ObjectTraceOrangeAsset> {

	private static ObjectTraceOrangeGame instance;

	public static ObjectTraceOrangeGame getInstance() {
		if (instance == null) {
			instance = new ObjectTraceOrangeGame();
		}

		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

}
