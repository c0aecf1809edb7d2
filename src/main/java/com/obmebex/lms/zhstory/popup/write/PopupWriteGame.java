/*
 * Lazily created singleton PopupActivity for the writing popup. The widgets reach their world
 * through getInstance, so they all share this instance.
 */
package com.obmebex.lms.zhstory.popup.write;

import com.obmebex.lms.zhstory.PopupActivity;

public class PopupWriteGame extends PopupActivity<PopupWriteWorld, PopupWriteAsset> {

    private static PopupWriteGame instance;

    public static PopupWriteGame getInstance() {

        if (instance == null) {
            instance = new PopupWriteGame();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }
}
