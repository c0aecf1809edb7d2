/*
 * Lazily created singleton popup activity for the machine game, pairing PopupMachineWorld with
 * PopupMachineAsset.
 */
package com.obmebex.lms.zhstory.popup.machine;

import com.obmebex.lms.zhstory.PopupActivity;

public class PopupMachineGame extends PopupActivity<PopupMachineWorld, PopupMachineAsset> {

    private static PopupMachineGame instance;

    public static PopupMachineGame getInstance() {
        if (PopupMachineGame.instance == null) {
            PopupMachineGame.instance = new PopupMachineGame();
        }
        return PopupMachineGame.instance;
    }

    @Override
    public String getAssetType() {
        // Links the activity to the popup.machine asset table.
        return AssetInfo.TYPE;
    }
}
