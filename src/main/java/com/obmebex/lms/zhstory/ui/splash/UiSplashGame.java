/*
 * Lazily created, strongly held splash game whose name key ui.splash ties it to the splash asset
 * list; once built, getInstance keeps returning the same object.
 */
package com.obmebex.lms.zhstory.ui.splash;

import com.obmebex.gdx.asset2.BaseGame;

public class UiSplashGame extends BaseGame<UiSplashWorld, UiSplashAsset> {
	
    private static UiSplashGame instanceRef;

    public static UiSplashGame getInstance() {
        if (instanceRef == null) {
            instanceRef = new UiSplashGame();
        }
        return instanceRef;
    }

    public UiSplashGame() {
        setFlags(1);
    }

    @Override
    public String getGameName() {
        return AssetInfo.TYPE;
    }
    
}
