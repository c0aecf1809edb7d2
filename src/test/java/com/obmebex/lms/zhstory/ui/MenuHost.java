package com.obmebex.lms.zhstory.ui;

import android.view.MotionEvent;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.GLThreadStandIn;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalWorld;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lib.payment.user.PaymentUserManager;
import com.obmebex.lms.zhstory.LauncherActivity;
import com.obmebex.lms.zhstory.ui.story.UiStoryGame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Test host: the app's start (LauncherActivity with its services, the payment library and its billing stand-in)
 * with the APK's assets (Internal files) read from local storage, where the placeholder art is written
 * (PlaceholderArt, binary skeletons where a table names .skel); fonts are Robolectric's DroidSans (with CJK:
 * DroidSansFallback).
 */
public class MenuHost extends LauncherActivity {

    /**
     * Internal reads are redirected to Local storage, where PlaceholderArt writes, so the app
     * loads the art this host writes instead of APK assets.
     */
    @Override
    protected AndroidFiles createFiles() {
        return new DefaultAndroidFiles(getAssets(), this, false) {
            @Override
            public FileHandle getFileHandle(String path, FileType type) {
                return super.getFileHandle(path, type == FileType.Internal ? FileType.Local : type);
            }

            @Override
            public FileHandle internal(String path) {
                return local(path);
            }
        };
    }

    /**
     * Set by startMenu; until then it is null and tap() cannot run.
     */
    public static GLThreadStandIn gl;

    /** A second of frames and the length of a placeholder animation (a cover opening or closing). */
    static final int SETTLE = 60 + Math.round(PlaceholderArt.ANIMATION_DURATION * 60);

    /** Starts the app on placeholder art, unpaid, and waits until the splash has handed over to the menu and it takes input. */
    public static UiStoryGame startMenu() throws Exception {
        ActivityController<MenuHost> start = Robolectric.buildActivity(MenuHost.class).create();
        // Products and user are cleared so each test starts unpaid and logged out, whatever an
        // earlier test left.
        PaymentProductManager.getInstance().clear();
        PaymentUserManager.getInstance().clearUserId();
        // 1 << 20 blocks of 4 KB is 4 GB in all; 1 << 18 blocks is 1 GB free and available.
        ShadowStatFs.registerStats(start.get().getFilesDir(), 1 << 20, 1 << 18, 1 << 18); // the device: 1 GB free of 4 GB
        // The activity runs through the Android lifecycle in order: start, postCreate, resume,
        // then visible.
        MenuHost activity = start.start().postCreate(null).resume().visible().get();
        art(com.obmebex.lms.zhstory.ui.splash.AssetInfo.data, "ui/splash", "animation");
        art(com.obmebex.lms.zhstory.ui.story.AssetInfo.data, "ui/story", "Interface", "lock", "download",
                "1_idle1", "2_idle1", "3_idle1", "d1_1", "d1_idle", "d1_2", "d2_1", "d2_idle", "d2_2", "d3_1", "d3_idle", "d3_2");
        art(new AssetInfo[] {new AssetInfo("cover", "SPINE", "/spine/cover.skel", "0", "0")}, "", "open", "close");
        for (String font : new String[] {"default", "source_sans_pro_regular", "source_han_sans_light"}) {
            // Font names containing "han" get the CJK fallback; the rest get DroidSans.
            Gdx.files.local("font/" + font + ".ttf").write(MenuHost.class.getResourceAsStream(
                    font.contains("han") ? "/fonts/DroidSansFallback.ttf" : "/fonts/DroidSans.ttf"), false);
        }
        art(com.obmebex.lib.gdx.core.ui.dialog.parental.AssetInfo.data, "ui/dialog/parental");
        art(com.obmebex.lib.gdx.core.ui.dialog.payment.AssetInfoOne.data, "ui/dialog/payment");
        art(com.obmebex.lib.gdx.core.ui.dialog.download.AssetInfo.data, "ui/dialog/download");
        art(com.obmebex.lib.gdx.core.ui.dialog.market.AssetInfo.data, "ui/dialog/market");
        art(com.obmebex.lms.zhstory.ui.dialog.pause.AssetInfo.data, "ui/dialog/pause");
        art(com.obmebex.lms.zhstory.ui.dialog.wordboard.AssetInfo.data, "ui/dialog/wordboard");
        gl = new GLThreadStandIn(activity, 800, 480);
        // Up to 20 × 30 = 600 frames for the menu to become the top game. The loop does not fail
        // if it never does.
        for (int i = 0; i < 20 && GameLauncher.getInstance().getTopGame() != UiStoryGame.getInstance(); i++) {
            gl.frames(30); // the splash hands over to the menu
        }
        gl.frames(SETTLE);
        return UiStoryGame.getInstance();
    }

    /** A finger's tap on the entity's centre, in screen coordinates, then SETTLE frames (and a tenth of a
     * second of real time: buttons ignore a second click within 50 ms of wall-clock time). */
    public static void tap(Entity entity) throws Exception {
        tap(gl, screen(entity.getWorld(), entity.getCenterX(), entity.getCenterY()));
        gl.frames(SETTLE);
        // 100 ms is twice the 50 ms window, so the next tap on the same button counts as a click.
        Thread.sleep(100);
    }

    /** A finger put down and lifted at a screen point. */
    public static void tap(GLThreadStandIn gl, Vector2 screen) {
        gl.touch(MotionEvent.ACTION_DOWN, screen.x, screen.y);
        gl.touch(MotionEvent.ACTION_UP, screen.x, screen.y);
    }

    /** Where a world point shows on the screen. */
    public static Vector2 screen(GameWorld world, float x, float y) {
        OrthographicCamera camera = new OrthographicCamera();
        // Copies the world camera's viewport, position and zoom into a y-down camera, so
        // projecting with it matches what the world draws.
        camera.setToOrtho(true, world.getCamera2().viewportWidth, world.getCamera2().viewportHeight);
        camera.position.set(world.getCamera2().position);
        camera.zoom = world.getCamera2().zoom;
        camera.update();
        Vector3 screen = camera.project(new Vector3(x, y, 0));
        // project counts y from the bottom and touches count from the top. Worked: on a 480-high
        // screen, a projected y of 100 becomes 380.
        return new Vector2(Math.round(screen.x), Gdx.graphics.getHeight() - Math.round(screen.y));
    }

    /** Shows the parental gate over the menu and taps in the given digits. */
    public static UiDialogParentalWorld answerParentalGate(String digits) throws Exception {
        gl.frames(60);
        UiDialogParentalWorld gate = UiDialogParentalGame.getInstance().getWorld2();
        for (char digit : digits.toCharArray()) {
            // digit - '0' maps '7' to button 7. Any character other than a digit gives an index
            // outside the buttons.
            tap(gate.digitButtons[digit - '0']);
        }
        return gate;
    }

    /** Placeholder art for a table; its SPINE assets get the given animation names. */
    public static void art(AssetInfo[] table, String path, String... animations) {
        // Every table gets the same size, buttons, panels and dark regions; only the animation
        // names differ.
        PlaceholderArt art = new PlaceholderArt(FileType.Local).size(112, 48)
                .buttons("yuwen_threepig", "yuwen_magicdrawboard", "yuwen_jackbean", "home", "resume", "replay", "cancel") // covers, dialogs
                .panels("frame", "frame_one", "board", "paper")
                .dark("price", "board"); // under white text: the payment's price, the download's percentage
        for (AssetInfo asset : table) {
            art.spine(asset.name, animations);
        }
        art.write(table, path);
    }
}
