/*
 * Holds the scene1 game as one lazily created instance and reports the package AssetInfo type key,
 * jackbean.scene1.
 */
package com.obmebex.lms.zhstory.jackbean.scene1;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene1Game extends StoryGame<JackbeanScene1World, JackbeanScene1Asset> {

	private static JackbeanScene1Game instance;
	public static JackbeanScene1Game getInstance(){
		if (instance == null){
			instance = new JackbeanScene1Game();
		}
		return instance;
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
}
