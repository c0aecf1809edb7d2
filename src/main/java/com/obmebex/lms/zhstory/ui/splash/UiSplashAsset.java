/*
 * Loader for the splash assets that reads them as internal files, adding nothing else to
 * AssetLoader.
 */
package com.obmebex.lms.zhstory.ui.splash;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.BaseGame;

public class UiSplashAsset extends AssetLoader {

    public UiSplashAsset(BaseGame<?, ?> game) {
        super(game, Files.FileType.Internal);
    }
    
}
