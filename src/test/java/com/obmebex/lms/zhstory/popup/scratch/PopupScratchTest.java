/*
 * Writes placeholder art for the scratch popup from the scene's two words and plays it. For each
 * hidden pair it drags from the pair's first cell to its partner. The pairs come from the world's
 * solutions: x holds the first cell's index and y the offset to its partner in scratchCells. The
 * test first scratches one pair backwards and checks that the first cell stays active. It then
 * plays every pair and expects the world to be ready with a single result of 100.
 */
package com.obmebex.lms.zhstory.popup.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.popup.scratch.match.ScratchTile;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupScratchTest {

    static final String[] SOUNDS = {"correct", "game_appear", "game_disappear", "game_click", "game_win_flash", "game_win_slide"};

    /** The popup's art for the scene's two words: the grid, the words' cards (word/white), the picture shown at the end. */
    public static void art(String... args) {
        // Both scene words come first, then six filler words; only choices.txt is written here.
        String words = args[0] + "," + args[1] + ",wood,head,moon,tian,fire,mud\n";
        Gdx.files.local("word/white/choices.txt").writeString(words, false);
        List<String> images = Arrays.asList(words.trim().split(","));
        // With 6 sounds and 8 words the array has 19 entries: 0 to 5 are sounds, 6 to 13 are w0 to
        // w7, 14 to 17 are the grid regions, and 18 is the paper.
        com.obmebex.gdx.asset2.AssetInfo[] extra = new com.obmebex.gdx.asset2.AssetInfo[SOUNDS.length + images.size() + 5];
        for (int i = 0; i < SOUNDS.length; i++) {
            extra[i] = new com.obmebex.gdx.asset2.AssetInfo(SOUNDS[i], "SOUND", "");
        }
        for (int i = 0; i < images.size(); i++) {
            extra[SOUNDS.length + i] = new com.obmebex.gdx.asset2.AssetInfo("w" + i, "IMAGE", "/word/white/" + images.get(i) + ".png");
        }
        String[] regions = {"grid_idle", "grid_press", "grid_right", "grid_light"};
        for (int i = 0; i < regions.length; i++) {
            extra[extra.length - 5 + i] = new com.obmebex.gdx.asset2.AssetInfo(regions[i], "IMAGE", "");
        }
        // The paper's path is built from the first scene word.
        extra[extra.length - 1] = new com.obmebex.gdx.asset2.AssetInfo("paper", "IMAGE", args[0] + ".png");
        // The skeleton's slots are the world's animation names plus one more, magic_paper.
        String[] slots = Arrays.copyOf(PopupScratchWorld.ANIMATION_NAMES, PopupScratchWorld.ANIMATION_NAMES.length + 1);
        slots[slots.length - 1] = "magic_paper";
        PlaceholderArt art = new PlaceholderArt(FileType.Local)
                .spine("game_3", new String[] {"start", "word_change", "closedfield"}, "paper").parts("game_3", new String[0], slots);
        art.write(AssetInfo.data, "popup/scratch");
        art.write(extra, "popup/scratch");
    }

    /** Plays the popup.scratch on top: scratches each hidden pair, first word to second, once the grid shows. */
    public static void play() throws Exception {
        PopupScratchGame game = (PopupScratchGame) GameLauncher.getInstance().getPopups().get(0);
        PopupScratchWorld world = game.getWorld2();
        int reported = GameHost.results.size();
        GameHost.gl.frames(120); // the shelf opens, the grid shows
        // Cells first and first + y form a pair; for x = 2 and y = 3, the drag runs from cell 2 to
        // cell 5.
        for (int i = 0; i < PopupScratchWorld.TARGET_COUNT; i++) {
            int first = (int) world.solutions[i].x;
            scratch(world, world.scratchCells[first], world.scratchCells[first + (int) world.solutions[i].y]);
        }
        // Waits at most 40 × 30 frames, stopping early once the popup is gone or a new result has
        // been reported.
        for (int i = 0; i < 40 && GameLauncher.getInstance().getPopups().contains(game) && GameHost.results.size() == reported; i++) {
            GameHost.gl.frames(30);
        }
    }

    /**
     * Drags from the centre of one tile's touch bound to the centre of the other's.
     */
    static void scratch(PopupScratchWorld world, ScratchTile from, ScratchTile to) throws Exception {
        Rectangle a = (Rectangle) from.getTouchBound();
        Rectangle b = (Rectangle) to.getTouchBound();
        GameHost.drag(world, a.x + a.width / 2, a.y + a.height / 2, b.x + b.width / 2, b.y + b.height / 2);
    }

    @Test
    public void scratchingTheThreePairsOfTheTwoWordsEndsThePopup() throws Exception {
        final String[] args = {"threepig3", "threepig4"};
        GameHost.start("popup.scratch", () -> art(args), args);
        PopupScratchWorld world = ((PopupScratchGame) GameLauncher.getInstance().getPopups().get(0)).getWorld2();
        GameHost.gl.frames(120);
        int first = (int) world.solutions[0].x;
        // Dragging from the partner to the first cell must leave the first cell in STATE_ACTIVE.
        scratch(world, world.scratchCells[first + (int) world.solutions[0].y], world.scratchCells[first]); // backwards
        assertEquals(ScratchTile.STATE_ACTIVE, world.scratchCells[first].getState());
        play();
        assertTrue(world.ready);
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
