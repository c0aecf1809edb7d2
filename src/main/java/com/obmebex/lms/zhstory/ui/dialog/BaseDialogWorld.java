package com.obmebex.lms.zhstory.ui.dialog;

import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.dialog.DialogWorld;
import com.obmebex.lms.zhstory.GameConfig;

public class BaseDialogWorld extends DialogWorld {

    public BaseDialogWorld(DialogAsset asset) {
        super(asset, GameConfig.WIDTH, GameConfig.HEIGHT);
    }

    @Override
    public void init() {
        super.init();

        loadSound("click_1");
    }

}
