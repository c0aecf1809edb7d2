/*
 * Declares the splash scene's type key and its two assets, the Spine animation named splash and
 * the music sfx_splash that UiSplashWorld plays.
 */
package com.obmebex.lms.zhstory.ui.splash;

public class AssetInfo extends com.obmebex.gdx.asset2.AssetInfo {

    public static String TYPE = "ui.splash";

    public static com.obmebex.gdx.asset2.AssetInfo[] data = new com.obmebex.gdx.asset2.AssetInfo[] {
        new com.obmebex.gdx.asset2.AssetInfo("splash", "SPINE", "", "0", "0"),
        new com.obmebex.gdx.asset2.AssetInfo("sfx_splash", "MUSIC", "", "", "")
    };
    
}
