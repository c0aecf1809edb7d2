/*
 * Ties scene 14's world and asset types to StoryGame and reports AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.jackbean.scene14;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene14Game extends StoryGame<JackbeanScene14World, JackbeanScene14Asset> {

    private static JackbeanScene14Game instance = null;

    public JackbeanScene14Game() {
    }

    /**
     * Creates the shared game on the first call and returns that same object on every later call.
     */
    public static JackbeanScene14Game getInstance() {
        if (instance == null) {
            instance = new JackbeanScene14Game();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
