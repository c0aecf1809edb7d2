/*
 * Lazily created singleton story game for scene 3, typed by its world and asset classes, whose
 * getType returns the scene-3 AssetInfo.TYPE key.
 */
package com.obmebex.lms.zhstory.witch.scene3;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class WitchScene3Game extends StoryGame<WitchScene3World, WitchScene3Asset>{
	
	private static WitchScene3Game instance;
	
	
    public static WitchScene3Game getInstance() {
        if (instance == null) {
        	instance = new WitchScene3Game();
        }
        return instance;
    }


	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
	
}
