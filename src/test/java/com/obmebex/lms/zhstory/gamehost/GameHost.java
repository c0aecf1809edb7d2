package com.obmebex.lms.zhstory.gamehost;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.game.ModularGame;
import com.obmebex.gdx.game.ResultListener;
import android.view.MotionEvent;

import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.ui.MenuHost;
import com.obmebex.lms.zhstory.GameConfig;
import com.obmebex.lms.zhstory.PopupActivity;
import com.obmebex.lms.zhstory.StoryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test host for the games: starts the app (MenuHost) and a game created by name as the app does, on
 * blank placeholder art; records the results the game reports; taps and drags in screen coordinates.
 */
public class GameHost extends MenuHost {

    /**
     * Every result the started game reports, in the order reported. `start` clears it, so it holds
     * only the latest game's results.
     */
    public static final List<Object> results = new ArrayList<Object>();

    /** Text files (path, content) the next started game reads besides its art. */
    public static final Map<String, String> texts = new HashMap<String, String>();

    /** Art of the story frame every game shows: cover, pause button, dialog bubbles (bigger than their 60 px corners), font. */
    static final AssetInfo[] FRAME = {new AssetInfo("cover", "SPINE", "/spine/cover.skel", "0", "0"),
            new AssetInfo("pause", "IMAGE", "/image/pause.png")};
    /**
     * `start` writes these at 160 x 160, bigger than their 60 px corners.
     */
    static final AssetInfo[] BUBBLES = {new AssetInfo("b1", "IMAGE", "/ui/base/bubble.txt/dialog_box_top_left"),
            new AssetInfo("b2", "IMAGE", "/ui/base/bubble.txt/dialog_box_top_right"),
            new AssetInfo("b3", "IMAGE", "/ui/base/bubble.txt/dialog_box_bottom_left"),
            new AssetInfo("b4", "IMAGE", "/ui/base/bubble.txt/dialog_box_bottom_right"),
            new AssetInfo("b5", "IMAGE", "/ui/base/bubble.txt/dialog_box_narrator")};

    /** Placeholder art to be written for a game, sized 32 x 24. */
    public static PlaceholderArt art() {
        // Placeholder files are written as local files, where the app reads its art.
        return new PlaceholderArt(FileType.Local);
    }

    /**
     * Starts the app with the named game (a popup is pushed as PopupGamePhase does), its art written from its
     * table plus the extra assets it loads by path, and plays two seconds.
     */
    public static <T extends StoryActivity<?, ?>> T start(final String name, final PlaceholderArt art, final AssetInfo[] table,
            final AssetInfo[] extra, final String... args) throws Exception {
        // The table and the extra assets are written in two passes to the same folder: the game's
        // name with dots as slashes, so "a.b" goes to "a/b".
        return start(name, () -> {
            art.write(table, name.replace('.', '/'), args);
            art.write(extra, name.replace('.', '/'), args);
        }, args);
    }

    /** What writes a game's art (and the text files it reads) once the app has started. */
    public interface Art {
        void write() throws Exception;
    }

    /** Starts the app with the named game as above, its art written by the given code. */
    @SuppressWarnings("unchecked")
    public static <T extends StoryActivity<?, ?>> T start(String name, Art art, String... args) throws Exception {
        // Cleared before the app starts, so results of an earlier game never count for this one.
        results.clear();
        startMenu();
        // The frame's font is a local file the app reads; the test resources' fallback font is
        // copied there, replacing any earlier copy.
        Gdx.files.local("font/source_han_sans_light.ttf").write(
                GameHost.class.getResourceAsStream("/fonts/DroidSansFallback.ttf"), false);
        // The cover skeleton needs both "open" and "close", and "pause" is written as a button;
        // both go to the root folder.
        art().spine("cover", new String[] {"open", "close"}).buttons("pause").write(FRAME, "");
        art().size(160, 160).write(BUBBLES, "");
        // The text files are written after the app starts and before the game is created, so the
        // game finds them when it loads.
        for (Map.Entry<String, String> text : texts.entrySet()) {
            Gdx.files.local(text.getKey()).writeString(text.getValue(), false);
        }
        // Cleared so the texts apply to this start only; set them again before each start that
        // needs them.
        texts.clear();
        // Runs after the frame's art is written, so the game's art is in place before the game is
        // created.
        art.write();
        Class.forName(GameConfig.class.getName()); // the app reads GameConfig before, which sets AppConfig.gameDir
        final T game = (T) GameLauncher.createGame(name, GameConfig.gameDir);
        game.setArguments(args);
        ResultListener recorder = new ResultListener() {
            @Override
            public void onResult(ModularGame g, Object result) {
                results.add(result);
            }
        };
        // A popup takes a single result listener and is prepared before it is pushed, as
        // PopupGamePhase does. Any other game gets the recorder added to its listeners and is
        // pushed as a game.
        if (game instanceof PopupActivity) {
            game.setResultListener(recorder);
            GameLauncher.getInstance().prepareGameAsync(game);
            GameLauncher.getInstance().pushPopup(game);
        } else {
            game.addResultListener(recorder);
            GameLauncher.getInstance().pushGame(game);
        }
        // At 60 frames a second, 120 frames are two seconds.
        gl.frames(120);
        return game;
    }

    /** A finger's tap at a world point, then a second of frames. */
    public static void tap(GameWorld world, float x, float y) throws Exception {
        // Both ends are the same point, so `drag` sends no move: down, one frame, up.
        drag(world, x, y, x, y);
    }

    /** A finger put down at one world point, moved in ten steps to another and lifted, then a second of frames. */
    public static void drag(GameWorld world, float x0, float y0, float x1, float y1) throws Exception {
        Vector2 from = screen(world, x0, y0);
        Vector2 to = screen(world, x1, y1);
        gl.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        // The loop stops early when both points are equal, so a tap sends no moves.
        for (int i = 1; i <= 10 && !from.equals(to); i++) {
            gl.frames(1);
            // Step i of ten lies i tenths of the way, rounded. From x 100 to 200, step 3 is at
            // 130.
            gl.touch(MotionEvent.ACTION_MOVE, Math.round(from.x + (to.x - from.x) * i / 10), Math.round(from.y + (to.y - from.y) * i / 10));
        }
        gl.frames(1);
        gl.touch(MotionEvent.ACTION_UP, to.x, to.y);
        // 60 frames are one second, followed by 100 ms of real time.
        gl.frames(60);
        Thread.sleep(100);
    }

    /** A finger drags the part from the middle of its touch area onto the middle of the target's (see drag). */
    public static void drop(GameWorld world, Entity part, Entity target) throws Exception {
        // Both touch bounds must be Rectangles; any other shape throws ClassCastException here.
        Rectangle from = (Rectangle) part.getTouchBound();
        Rectangle to = (Rectangle) target.getTouchBound();
        drag(world, from.x + from.width / 2, from.y + from.height / 2, to.x + to.width / 2, to.y + to.height / 2);
    }

    /** The table with the extra assets, each "name,TYPE,path", as one table (so one static atlas holds all its regions). */
    public static AssetInfo[] plus(AssetInfo[] table, String... extra) {
        List<AssetInfo> all = new ArrayList<AssetInfo>(Arrays.asList(table));
        for (String e : extra) {
            // The -1 limit keeps trailing empty fields, so "a,IMAGE," gives an empty path. An
            // entry with fewer than three fields throws ArrayIndexOutOfBoundsException.
            String[] p = e.split(",", -1);
            // The last two arguments are "0", "0", as for the cover in FRAME.
            all.add(new AssetInfo(p[0], p[1], p[2], "0", "0"));
        }
        return all.toArray(new AssetInfo[0]);
    }
}
