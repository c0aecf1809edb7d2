package com.obmebex.lms.zhstory;

import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Files.FileType;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.ExpansionAssets;
import com.obmebex.host.GLThreadStandIn;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.ui.splash.UiSplashGame;
import com.obmebex.lms.zhstory.ui.story.UiStoryGame;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start as a user sees it. Also the README's start command:
 * mvn -q test -Dtest=LauncherActivityTest -Dstart.frames=600 prints the app's log over that many frames.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** What BaseWorld loads by path, outside the games' tables. */
    static final AssetInfo[] SHARED = {new AssetInfo("cover", "SPINE", "/spine/cover.skel"),
            new AssetInfo("pause", "IMAGE", "/image/pause.png")};

    /** What the story menu's skeletons play. */
    static final String[] MENU_ANIMATIONS = {"Interface", "lock", "download", "1_idle1", "2_idle1", "3_idle1",
            "d1_1", "d1_idle", "d1_2"};

    /** Starts the launcher activity with placeholder art for the splash and the story menu. */
    static GLThreadStandIn start() throws Exception {
        // Only the start command sets start.frames, and then the app's log goes to standard
        // output.
        if (System.getProperty("start.frames") != null) {
            ShadowLog.stream = System.out;
        }
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        File internal = new File(RuntimeEnvironment.getApplication().getCacheDir(), "internal");
        // The splash's art is written as absolute files under the cache folder and then installed
        // as expansion assets.
        new PlaceholderArt(FileType.Absolute).write(com.obmebex.lms.zhstory.ui.splash.AssetInfo.data,
                internal.getPath() + "/ui/splash");
        ExpansionAssets.install(internal);
        // The cover skeleton plays only "open"; every menu skeleton gets all of MENU_ANIMATIONS.
        PlaceholderArt art = new PlaceholderArt(FileType.Local).spine("cover", new String[] {"open"});
        for (AssetInfo asset : com.obmebex.lms.zhstory.ui.story.AssetInfo.data) {
            art.spine(asset.name, MENU_ANIMATIONS);
        }
        art.write(com.obmebex.lms.zhstory.ui.story.AssetInfo.data, "ui/story");
        // Written with no folder before their paths.
        art.write(SHARED, "");
        return new GLThreadStandIn(activity, 1200, 800);
    }

    @Test
    public void splashHandsOverToTheStoryMenu() throws Exception {
        GLThreadStandIn gl = start();
        // Two frames in, the splash is on top.
        gl.frames(2);
        assertSame(UiSplashGame.getInstance(), GameLauncher.getInstance().getTopGame());
        // 120 frames by default, or the count the start command gives.
        gl.frames(Integer.getInteger("start.frames", 120));
        assertSame(UiStoryGame.getInstance(), GameLauncher.getInstance().getTopGame());
    }
}
