/*
 * Common dialog world sized to GameConfig's design width and height. onCreate runs the parent
 * setup first and then preloads the click_1 sound.
 */
package com.obmebex.lms.zhstory.ui.dialog;

import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.dialog.DialogWorld;
import com.obmebex.lms.zhstory.GameConfig;

public class BaseDialogWorld extends DialogWorld {

    public BaseDialogWorld(DialogAsset asset) {
        super(asset, GameConfig.designWidth, GameConfig.designHeight);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        preloadSound("click_1");
    }

}
