/*
 * Keeps one lazily created scene 12 game, typed to its world and asset classes, and returns the
 * scene 12 asset table key.
 */
package com.obmebex.lms.zhstory.jackbean.scene12;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene12Game extends StoryGame<JackbeanScene12World, JackbeanScene12Asset> {

    private static JackbeanScene12Game instance = null;

    /**
     * The first call constructs the game, and later calls return the same instance.
     */
    public static JackbeanScene12Game getInstance() {
        if ( instance == null ) {
            instance = new JackbeanScene12Game();
        }
        return instance;
    }

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
