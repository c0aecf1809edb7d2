/*
 * Lazily created singleton activity that ties the toast world and asset classes together and names
 * the toast asset table.
 */
package com.obmebex.lms.zhstory.popup.christmas.toast;

import com.obmebex.lms.zhstory.PopupActivity;

/**
 * 圣诞小节目 - 吐司
 * 
 */
public class PopupChristmasToastGame extends
        PopupActivity<PopupChristmasToastWorld, PopupChristmasToastAsset> {

    private static PopupChristmasToastGame instance;

    /**
     * The first call creates the instance; later calls return it.
     */
    public static PopupChristmasToastGame getInstance() {
        if (instance == null) {
            instance = new PopupChristmasToastGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
