/*
 * Drives GameLauncher in a Robolectric activity whose GL thread is run by GLThreadStandIn. One
 * test checks the tween accessors; the other pushes games and popups onto the launcher and reads
 * back a shared log. Each TestGame writes its world's events, and clicks on its one full-screen
 * button, into that log as "name event". The order of lines therefore shows which game got
 * created, started and touched. The test draws frames after each push before it taps or checks the
 * log.
 */
package com.obmebex.gdx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.TouchInputHandler;
import com.obmebex.gdx.service.ServiceLocator;
import com.obmebex.gdx.tween.EntityAccessor;
import com.obmebex.gdx.tween.SpriteAccessor;
import com.obmebex.gdx.tween.Vector2Accessor;
import com.obmebex.host.GLThreadStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameLauncherTest {

    /**
     * Host activity handing libGDX a GameLauncher whose ServiceLocator returns null for every
     * type.
     */
    public static class Host extends AndroidApplication {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize(new GameLauncher(new ServiceLocator() {
                @Override
                public <T> T get(Class<T> type) {
                    return null;
                }
            }), new AndroidApplicationConfiguration());
        }
    }

    /** A game whose world logs its events and the clicks on its one button. */
    static class TestGame extends ModularGame<GameWorld, GameAssetManager> {
        final String name;
        final List<String> log;
        GameWorld world;
        AssetLoader assets = new AssetLoader(new AssetInfo[0], "test", FileType.Local);

        TestGame(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        @Override
        public String getGameName() {
            return name;
        }

        /**
         * Built once and kept: the world adds a button covering its whole 800 × 480 area on
         * create, turns input on when started, and logs every event it fires.
         */
        @Override
        public GameWorld getWorld() {
            if (world == null) {
                world = new GameWorld(800, 480) {
                    @Override
                    public void onCreate() {
                        SpriteEntity button = new SpriteEntity(0, 0, 800, 480, new Sprite());
                        button.setClickListener(new ClickListener() {
                            @Override
                            public void onClick(Entity entity) {
                                log.add(name + " click");
                            }
                        });
                        addEntity(button);
                    }

                    @Override
                    public void start() {
                        super.start();
                        enableInput();
                    }
                };
                world.addEventListener(new WorldEventListener() {
                    @Override
                    public void onEvent(GameWorld w, String event, String... args) {
                        log.add(name + " " + event);
                    }
                });
            }
            return world;
        }

        @Override
        public GameAssetManager getAssetLoader() {
            return assets;
        }
    }

    GameLauncher launcher;
    GLThreadStandIn gl;
    List<String> log = new ArrayList<String>();

    @Before
    public void startApp() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        gl = new GLThreadStandIn(host, 800, 480);
        gl.frames(1);
        launcher = GameLauncher.getInstance();
    }

    /**
     * Press and release at 400, 240, the middle of the 800 × 480 screen, inside whichever game's
     * full-screen button gets the input.
     */
    void tap() {
        TouchInputHandler.getInstance().touchDown(400, 240, 0, 0);
        TouchInputHandler.getInstance().touchUp(400, 240, 0, 0);
    }

    @Test
    public void registeredAccessorsMoveEntitySpriteAndVector() {
        TweenManager manager = new TweenManager();
        SpriteEntity entity = new SpriteEntity(0, 0, 10, 10, new Sprite());
        Sprite sprite = new Sprite();
        Vector2 vector = new Vector2();
        Tween.to(entity, EntityAccessor.TYPE_XY, 1).target(100, 50).start(manager);
        Tween.to(sprite, SpriteAccessor.TYPE_X, 1).target(100).start(manager);
        Tween.to(vector, Vector2Accessor.TYPE_XY, 1).target(100, 50).start(manager);
        // Each tween runs 1 s and the manager moves 0.5 s, so each value is expected midway: x 100
        // → 50, y 50 → 25, with 1 of leeway.
        manager.update(0.5f);

        assertEquals(50, entity.getX(), 1);
        assertEquals(25, entity.getY(), 1);
        assertEquals(50, sprite.getX(), 1);
        assertEquals(50, vector.x, 1);
    }

    @Test
    public void gamesAndPopupsStackAndTakeTheInput() throws Exception {
        TestGame first = new TestGame("first", log);
        launcher.pushGame(first);
        gl.frames(2);
        tap();
        assertSame(first, launcher.getTopGame());
        // Two frames bring the first game through initial, resize and start, and the tap then
        // reaches its button.
        assertEquals("[first initial, first resize, first start, first click]", log.toString());

        TestGame popup = new TestGame("popup", log);
        launcher.pushPopup(popup);
        gl.frames(1);
        // The popup's own events and click come in, and the first game logs nothing while the
        // popup is on top.
        tap();
        launcher.goBack();
        // After goBack closes the popup, the same tap reaches the first game again; subList skips
        // the four lines checked above.
        tap();
        assertTrue(launcher.getPopups().isEmpty());
        assertFalse(popup.isCreated());
        assertEquals("[popup initial, popup resize, popup start, popup click, first click]",
                log.subList(4, log.size()).toString());

        TestGame second = new TestGame("second", log);
        launcher.pushGame(second);
        gl.frames(2);
        // Pushing a second game keeps the first on the stack but no longer created; goBack brings
        // it back, and after two frames it takes taps again.
        assertEquals(2, launcher.getGameCount());
        assertFalse(first.isCreated());
        launcher.goBack();
        gl.frames(2);
        tap();
        assertSame(first, launcher.getTopGame());
        assertEquals(1, launcher.getGameCount());
        assertEquals("first click", log.get(log.size() - 1));
    }
}
