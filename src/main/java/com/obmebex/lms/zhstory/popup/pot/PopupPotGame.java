/*
 * Lazily creates one shared pot popup game, through which bottles reach the world, and tags it
 * with the popup.pot asset type.
 */
package com.obmebex.lms.zhstory.popup.pot;

import com.obmebex.lms.zhstory.PopupActivity;

public class PopupPotGame extends PopupActivity<PopupPotWorld, PopupPotAsset> {
    private static PopupPotGame instance = null;

    public static PopupPotGame getInstance() {
        if (instance == null) {
            instance = new PopupPotGame();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
