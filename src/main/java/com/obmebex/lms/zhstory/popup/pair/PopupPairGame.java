/*
 * Lazily created singleton activity for the pair popup, typed with PopupPairWorld and
 * PopupPairAsset, that returns AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.zhstory.popup.pair;

import com.obmebex.lms.zhstory.PopupActivity;

public class PopupPairGame extends PopupActivity<PopupPairWorld, PopupPairAsset> {

    private static PopupPairGame instance;
    public static PopupPairGame getInstance() {
        if (instance == null) {
            instance = new PopupPairGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
