/*
 * Gives the gift popup one lazily created shared instance and reports AssetInfo.TYPE as its asset
 * type.
 */
package com.obmebex.lms.zhstory.popup.christmas.gift;

import com.obmebex.lms.zhstory.PopupActivity;

public class PopupChristmasGiftGame extends PopupActivity<PopupChristmasGiftWorld, PopupChristmasGiftAsset> {

    private static PopupChristmasGiftGame instance;

    public static PopupChristmasGiftGame getInstance() {
        if (instance == null) {
            instance = new PopupChristmasGiftGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
