/*
 * Game entry for the popup.start.game7 world, pairing it with its asset class and reporting that
 * type to the framework.
 */
package com.obmebex.lms.zhstory.popup.start.game7;

import com.obmebex.lms.zhstory.framework.StoryGame;

public class PopupStartGame7Game extends StoryGame<PopupStartGame7World, PopupStartGame7Asset> {

    private static PopupStartGame7Game instance;

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static PopupStartGame7Game getInstance() {
        if (instance == null) {
            instance = new PopupStartGame7Game();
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
