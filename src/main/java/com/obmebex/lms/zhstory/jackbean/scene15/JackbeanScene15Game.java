/*
 * Ties scene 15's world and asset types to StoryGame and reports AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.jackbean.scene15;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene15Game extends StoryGame<JackbeanScene15World, JackbeanScene15Asset> {

    private static JackbeanScene15Game instance = null;

    public JackbeanScene15Game() {
    }

    /**
     * Creates the shared game on the first call and returns that same object on every later call.
     */
    public static JackbeanScene15Game getInstance() {
        if (instance == null) {
            instance = new JackbeanScene15Game();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
