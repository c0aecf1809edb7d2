package com.obmebex.lms.zhstory.ui;

import android.os.Bundle;
import android.view.MotionEvent;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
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
import com.obmebex.gdx.service.KeyValueStore;
import com.obmebex.gdx.service.ProfileStore;
import com.obmebex.gdx.service.ServiceLocator;
import com.obmebex.gdx.service.product.Product;
import com.obmebex.host.GLThreadStandIn;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lib.gdx.app.service.PaymentService;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lib.tracker.ActivityTracker;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalWorld;
import com.obmebex.lms.zhstory.ui.story.UiStoryGame;

import org.robolectric.Robolectric;

import lib.rmad.app.RmadContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Test host: the launcher in an activity that hands out its services (the app market is the real PaymentService); the purchase store answers from a set
 * (unpaid unless a test adds the product) and records what was bought. Writes placeholder art (PlaceholderArt,
 * binary skeletons where a table names .skel); the APK's assets (Internal files) are read from local storage,
 * where the placeholder art is written; fonts are Robolectric's DroidSans (with CJK:
 * DroidSansFallback).
 */
public class MenuHost extends AndroidApplication implements ServiceLocator {

    public static final Set<String> paid = new HashSet<String>();
    public static final List<String> bought = new ArrayList<String>();

    public static final ProfileStore store = new ProfileStore() {
        public String getProfile() { return null; }
        public void setProfile(String product) { bought.add(product); }
        public void reload() { }
        public void restorePurchases() { }
        public boolean hasProfile(String product) { return paid.contains(product); }
        public Product openProfile(String product) { return new Product(product, product, 5f); }
    };

    static final KeyValueStore market = new PaymentService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GameLauncher.getInstance() != null) { // the launcher a former activity left, as GameActivity disposes it
            GameLauncher.getInstance().dispose();
        }
        RmadContext.setApplication(getApplication());
        ActivityTracker.getInstance().register(this);
        initialize(new GameLauncher(this), new AndroidApplicationConfiguration());
    }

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

    @Override
    public <T> T get(Class<T> type) {
        return type == ProfileStore.class ? type.cast(store) : type == KeyValueStore.class ? type.cast(market) : null;
    }

    public static GLThreadStandIn gl;

    /** A second of frames and the length of a placeholder animation (a cover opening or closing). */
    static final int SETTLE = 60 + Math.round(PlaceholderArt.ANIMATION_DURATION * 60);

    /** Starts the app with the story menu on placeholder art and waits until the menu takes input. */
    public static UiStoryGame startMenu() throws Exception {
        paid.clear();
        bought.clear();
        gl = new GLThreadStandIn(Robolectric.buildActivity(MenuHost.class).setup().get(), 800, 480);
        gl.frames(1);
        art(com.obmebex.lms.zhstory.ui.story.AssetInfo.data, "ui/story", "Interface", "lock", "download",
                "1_idle1", "2_idle1", "3_idle1", "d1_1", "d1_idle", "d1_2");
        art(new AssetInfo[] {new AssetInfo("cover", "SPINE", "/spine/cover.skel", "0", "0")}, "", "open", "close");
        for (String font : new String[] {"default", "source_sans_pro_regular", "source_han_sans_light"}) {
            Gdx.files.local("font/" + font + ".ttf").write(MenuHost.class.getResourceAsStream(
                    font.contains("han") ? "/fonts/DroidSansFallback.ttf" : "/fonts/DroidSans.ttf"), false);
        }
        art(com.obmebex.lib.gdx.core.ui.dialog.parental.AssetInfo.data, "ui/dialog/parental");
        art(com.obmebex.lib.gdx.core.ui.dialog.payment.AssetInfoOne.data, "ui/dialog/payment");
        art(com.obmebex.lib.gdx.core.ui.dialog.download.AssetInfo.data, "ui/dialog/download");
        art(com.obmebex.lib.gdx.core.ui.dialog.market.AssetInfo.data, "ui/dialog/market");
        art(com.obmebex.lms.zhstory.ui.dialog.pause.AssetInfo.data, "ui/dialog/pause");
        art(com.obmebex.lms.zhstory.ui.dialog.wordboard.AssetInfo.data, "ui/dialog/wordboard");
        GameLauncher.getInstance().pushGame(UiStoryGame.getInstance());
        gl.frames(SETTLE);
        return UiStoryGame.getInstance();
    }

    /** A finger's tap on the entity's centre, in screen coordinates, then SETTLE frames (and a tenth of a
     * second of real time: buttons ignore a second click within 50 ms of wall-clock time). */
    public static void tap(Entity entity) throws Exception {
        tap(gl, screen(entity.getWorld(), entity.getCenterX(), entity.getCenterY()));
        gl.frames(SETTLE);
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
        camera.setToOrtho(true, world.getCamera2().viewportWidth, world.getCamera2().viewportHeight);
        camera.position.set(world.getCamera2().position);
        camera.zoom = world.getCamera2().zoom;
        camera.update();
        Vector3 screen = camera.project(new Vector3(x, y, 0));
        return new Vector2(Math.round(screen.x), Gdx.graphics.getHeight() - Math.round(screen.y));
    }

    /** Shows the parental gate over the menu and taps in the given digits. */
    public static UiDialogParentalWorld answerParentalGate(String digits) throws Exception {
        gl.frames(60);
        UiDialogParentalWorld gate = UiDialogParentalGame.getInstance().getWorld2();
        for (char digit : digits.toCharArray()) {
            tap(gate.digitButtons[digit - '0']);
        }
        return gate;
    }

    /** Placeholder art for a table; its SPINE assets get the given animation names. */
    public static void art(AssetInfo[] table, String path, String... animations) {
        PlaceholderArt art = new PlaceholderArt(FileType.Local);
        for (AssetInfo asset : table) {
            art.spine(asset.name, animations);
        }
        art.write(table, path);
    }
}
