package com.obmebex.lms.zhstory;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.game.ModularGame;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.download.ProductConfig;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lms.zhstory.ui.MenuHost;
import com.obmebex.lms.zhstory.ui.story.UiStoryGame;
import com.obmebex.lms.zhstory.ui.story.UiStoryWorld;

import java.util.Arrays;

/**
 * Test host for a story: the menu on placeholder art, the story paid and its pack downloaded, the shared
 * story art (bubbles, navigation buttons) in place.
 */
public class StoryHost {

    /**
     * Set by start; open taps its entries, so start must come first.
     */
    private static UiStoryWorld menu;

    /** Starts the menu, marks the story paid and its pack downloaded and writes the shared story art. */
    public static void start(String story) throws Exception {
        menu = MenuHost.startMenu().getWorld2();
        PaymentProductManager.getInstance().getProductIds().add(story);
        // An empty marker file marks the pack as downloaded.
        Gdx.files.local(ProductConfig.getInstance().getMarkerName(story)).writeString("", false);
        new PlaceholderArt(FileType.Local).size(96, 48).frames(4).buttons("next", "previous").write(new com.obmebex.gdx.asset2.AssetInfo[] { // 4 states
                new com.obmebex.gdx.asset2.AssetInfo("next", "LIST", "/ui/base/static.txt/next", "0", "0"),
                new com.obmebex.gdx.asset2.AssetInfo("previous", "LIST", "/ui/base/static.txt/previous", "0", "0")}, "");
        new PlaceholderArt(FileType.Local).size(96, 96).buttons("image/pause.png").write(new com.obmebex.gdx.asset2.AssetInfo[] {
                image("image/pause.png"), image("image/jump.png"), image("image/point.png")}, "");
        new PlaceholderArt(FileType.Local).size(160, 160).write(new com.obmebex.gdx.asset2.AssetInfo[] { // bigger than their 60 px corners
                region("dialog_box_top_left"), region("dialog_box_top_right"), region("dialog_box_bottom_left"),
                region("dialog_box_bottom_right"), region("dialog_box_narrator")}, "");
    }

    /** Opens the story from its menu entry (or, with none, as the entry does). */
    public static void open(String story) throws Exception {
        // indexOf gives -1 for a story not in STORY_NAMES.
        int index = Arrays.asList(UiStoryWorld.STORY_NAMES).indexOf(story);
        if (index >= 0) {
            // Synced first so the tap lands where the entry is now.
            menu.storyEntities.get(index).syncTransform();
            MenuHost.tap(menu.storyEntities.get(index));
        } else {
            Analytics.getInstance().start(story);
            GameLauncher.getInstance().pushGame(Analytics.getInstance().getFirstScene());
        }
    }

    /** Placeholder images with their name written on them (a story's own words, its last scene's home button) at these paths. */
    public static void images(String... paths) {
        com.obmebex.gdx.asset2.AssetInfo[] table = new com.obmebex.gdx.asset2.AssetInfo[paths.length];
        for (int i = 0; i < paths.length; i++) {
            table[i] = image(paths[i]);
        }
        new PlaceholderArt(FileType.Local).size(96, 96).buttons(paths).write(table, "");
    }

    private static com.obmebex.gdx.asset2.AssetInfo image(String path) {
        return new com.obmebex.gdx.asset2.AssetInfo(path, "IMAGE", "/" + path, "0", "0");
    }

    private static com.obmebex.gdx.asset2.AssetInfo region(String name) {
        return new com.obmebex.gdx.asset2.AssetInfo(name, "IMAGE", "/ui/base/bubble.txt/" + name, "0", "0");
    }

    /** Placeholder art for a scene's table; every skeleton carries the given animation and event names. */
    public static void art(com.obmebex.gdx.asset2.AssetInfo[] table, String path, String[] animations, String... events) {
        PlaceholderArt art = new PlaceholderArt(FileType.Local);
        for (com.obmebex.gdx.asset2.AssetInfo asset : table) {
            art.spine(asset.name, animations, events);
        }
        art.write(table, path);
    }

    /** The top game's story world. */
    public static com.obmebex.lms.zhstory.framework.BaseStoryWorld world() {
        // The cast fails if the top game's world is not a story world.
        return (com.obmebex.lms.zhstory.framework.BaseStoryWorld) GameLauncher.getInstance().getTopGame().getWorld();
    }

    /** Taps the Next button the story world shows. */
    public static void next() throws Exception {
        // Read by reflection with its access forced.
        java.lang.reflect.Field next = com.obmebex.lms.zhstory.framework.BaseStoryWorld.class.getDeclaredField("nextButton");
        next.setAccessible(true);
        touch((Entity) next.get(world()));
    }

    /**
     * Counts taps over the whole run and is never reset.
     */
    private static int spot;

    /**
     * A finger's tap on a part of the scene, at the centre of its touch area, then a second of frames. All placeholder
     * parts stand on one spot, so the part is first moved clear of the rest.
     */
    public static void tap(Entity part) throws Exception {
        // Twelve slots 90 px apart at height 650: x = 60, 150, … 1050, and the 13th tap comes back
        // to 60.
        part.setPosition(60 + 90 * (spot++ % 12), 650);
        // One frame so the move takes effect before the touch.
        MenuHost.gl.frames(1);
        touch(part);
    }

    private static void touch(Entity part) throws Exception {
        // A part without a rectangular touch bound is hit at the middle of its own box.
        Rectangle bound = part.getTouchBound() instanceof Rectangle ? (Rectangle) part.getTouchBound()
                : new Rectangle(part.getX(), part.getY(), part.getWidth(), part.getHeight());
        MenuHost.tap(MenuHost.gl, MenuHost.screen(part.getWorld(), bound.x + bound.width / 2, bound.y + bound.height / 2));
        // A second of frames, then 100 ms more for work off the frame loop.
        MenuHost.gl.frames(60);
        Thread.sleep(100);
    }

    /** The game of a scene in SceneTable (GameLauncher makes one instance of each). */
    public static ModularGame scene(String name) {
        return GameLauncher.createGame(name, GameConfig.gameDir);
    }

    /** Runs frames until the game is on top (at most the given seconds); returns the top game. */
    public static ModularGame until(ModularGame game, int seconds) throws Exception {
        // seconds × 10 rounds of 6 frames, 60 frames per second of the limit: 3 seconds gives 30
        // rounds and 180 frames.
        for (int i = 0; i < seconds * 10 && GameLauncher.getInstance().getTopGame() != game; i++) {
            MenuHost.gl.frames(6);
        }
        return GameLauncher.getInstance().getTopGame();
    }

    /** Taps the home button of a story's end (the button with a press listener); returns the top game a while on. */
    public static ModularGame home() throws Exception {
        // With null as the target, this waits up to 3 seconds of frames for the end to settle.
        until(null, 3);
        Entity home = null;
        for (Entity entity : world().getEntities()) {
            // The last button with a press listener wins; if there is none, home stays null.
            home = entity instanceof Button2 && ((Button2) entity).getOnPressListener() != null ? entity : home;
        }
        MenuHost.tap(home);
        // Up to 15 seconds for the menu to come back on top.
        return until(UiStoryGame.getInstance(), 15);
    }
}
