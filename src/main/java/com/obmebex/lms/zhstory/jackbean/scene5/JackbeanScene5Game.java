/*
 * Scene 5 story game that binds JackbeanScene5World to JackbeanScene5Asset and reports this
 * scene's asset type key.
 */
package com.obmebex.lms.zhstory.jackbean.scene5;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene5Game extends StoryGame<JackbeanScene5World, JackbeanScene5Asset> {

    private static JackbeanScene5Game instance;

    /**
     * Creates the game on the first call; later calls return that same object.
     */
    public static JackbeanScene5Game getInstance() {
        if (instance == null) {
            instance = new JackbeanScene5Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
