/*
 * Holds the scene10 game as one lazily created instance. getType links it to the jackbean.scene10
 * table through the package AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.jackbean.scene10;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene10Game extends StoryGame<JackbeanScene10World, JackbeanScene10Asset> {

	private static JackbeanScene10Game instance;
	public static JackbeanScene10Game getInstance(){
		if (instance == null){
			instance = new JackbeanScene10Game();
		}
		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
