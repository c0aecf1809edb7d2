/*
 * Lazily created singleton StoryGame that binds this popup's world and asset classes under the
 * type from the package's asset table.
 */
package com.obmebex.lms.zhstory.popup.start.game8;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class PopupStartGame8Game extends StoryGame<PopupStartGame8World, PopupStartGame8Asset> {

    private static PopupStartGame8Game instance;

    public static PopupStartGame8Game getInstance() {
        if (instance == null) {
            instance = new PopupStartGame8Game();
        }
        return instance;
    }

    @Override
    public String getType() {
        // AssetInfo resolves to this package's class rather than the asset2 superclass, so this
        // returns "popup.start.game8".
        return AssetInfo.TYPE;
    }
}
