/*
 * Gives the drum popup one lazily created shared instance and reports its asset type key.
 * DrumEntity and DrumSequence reach the world through getInstance().getWorld2().
 */
package com.obmebex.lms.zhstory.popup.christmas.drum;

import com.obmebex.lms.zhstory.PopupActivity;

public class PopupChristmasDrumGame extends PopupActivity<PopupChristmasDrumWorld, PopupChristmasDrumAsset> {

    private static PopupChristmasDrumGame instance;

    public static PopupChristmasDrumGame getInstance() {
        if (instance == null) {
            instance = new PopupChristmasDrumGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
