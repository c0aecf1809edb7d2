/*
 * Ties scene 13's world and asset types to StoryGame and reports AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.jackbean.scene13;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene13Game extends StoryGame<JackbeanScene13World, JackbeanScene13Asset> {

    private static JackbeanScene13Game instance = null;

    public JackbeanScene13Game() {
    }

    /**
     * Creates the shared game on the first call and returns that same object on every later call.
     */
    public static JackbeanScene13Game getInstance() {
        if (instance == null) {
            instance = new JackbeanScene13Game();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
