/*
 * Lazily created single game for scene 2, typed with this scene's world and asset classes, and
 * reporting the scene type from the asset list.
 */
package com.obmebex.lms.zhstory.jackbean.scene2;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class JackbeanScene2Game extends StoryGame<JackbeanScene2World, JackbeanScene2Asset> {

    private static JackbeanScene2Game instance;

    public static JackbeanScene2Game getInstance() {
        if (instance == null) {
            instance = new JackbeanScene2Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

}
