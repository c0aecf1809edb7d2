/*
 * Game entry for the popup.start.game6 world, pairing it with its asset class and reporting that
 * type to the framework.
 */
package com.obmebex.lms.zhstory.popup.start.game6;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class PopupStartGame6Game extends StoryGame<PopupStartGame6World, PopupStartGame6Asset> {

    private static PopupStartGame6Game instance;

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static PopupStartGame6Game getInstance() {
        if (instance == null) {
            instance = new PopupStartGame6Game();
        }
        return instance;
    }

    /**
     * 获取游戏资源类型
     */
    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
