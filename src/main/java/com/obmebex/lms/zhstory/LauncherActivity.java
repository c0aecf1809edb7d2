/*
 * Start-up activity that launches the libGDX application with a new GameLauncher and default
 * settings, then pushes the splash game.
 */
package com.obmebex.lms.zhstory;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lib.gdx.app.PurchaseActivity;
import com.obmebex.lms.zhstory.ui.splash.UiSplashGame;

/**
 * 应用入口：启动游戏并显示引导页
 */
public class LauncherActivity extends PurchaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new GameLauncher(this), new AndroidApplicationConfiguration());
        // Runs after initialize, so the launcher set up on the line before is the one that
        // receives the splash game.
        GameLauncher.getInstance().pushGame(UiSplashGame.getInstance());
    }
}
