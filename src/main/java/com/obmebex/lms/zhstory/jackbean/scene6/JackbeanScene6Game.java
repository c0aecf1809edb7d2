/*
 * Scene 6 story game that binds JackbeanScene6World to JackbeanScene6Asset and reports this
 * scene's asset type key.
 */
package com.obmebex.lms.zhstory.jackbean.scene6;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene6Game extends StoryGame<JackbeanScene6World, JackbeanScene6Asset> {

    private static JackbeanScene6Game instance;

    /**
     * Creates the game on the first call; later calls return that same object.
     */
    public static JackbeanScene6Game getInstance() {
        if (instance == null) {
            instance = new JackbeanScene6Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
