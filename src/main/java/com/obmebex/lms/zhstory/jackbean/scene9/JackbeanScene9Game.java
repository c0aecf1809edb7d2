/*
 * Entry point for this scene: a lazily created single game instance whose type ties it to the
 * scene's asset list through AssetInfo.TYPE.
 */
package com.obmebex.lms.zhstory.jackbean.scene9;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene9Game extends StoryGame<JackbeanScene9World, JackbeanScene9Asset> {

    private static JackbeanScene9Game instance;

    /**
     * Creates the game on the first call and returns that same object on every later call.
     */
    public static JackbeanScene9Game getInstance() {
        if(instance == null) {
            instance = new JackbeanScene9Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
