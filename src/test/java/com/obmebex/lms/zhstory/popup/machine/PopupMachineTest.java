/*
 * Writes placeholder art and word files for the machine popup and plays its rounds by dragging the
 * bottle that carries the round's correct word. art builds one comma-separated word line, writes
 * it to both choice files and derives the image table from it. play works out each round's bottle
 * from the world's choiceGrid, correctWord and COLUMN_COUNT. The test first drags a wrong bottle
 * in round 0 and checks the round doesn't advance. It then plays all ROUND_COUNT rounds and
 * expects a single result of 100.
 */
package com.obmebex.lms.zhstory.popup.machine;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.popup.machine.bottle.BottleController;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupMachineTest {

    static final String[] SOUNDS = {"machine_drop", "cart", "bottle_drop", "bottle_pickup", "machine"};

    /** The popup's art for the scene's arguments (the word, 1 or 2 for its word list): the machine, bottles, word cards (word/white). */
    public static void art(String... args) {
        // The scene's word followed by six filler words, so the word's card is always first.
        String words = args[0] + ",wood,head,moon,tian,fire,mud\n";
        // The false argument overwrites the file rather than appending to it; the same line goes
        // to both choice files.
        Gdx.files.local("word/white/choices.txt").writeString(words, false);
        Gdx.files.local("word/white/choices_two_words.txt").writeString(words, false);
        List<String> images = Arrays.asList(words.trim().split(","));
        // With 5 sounds and 7 words the array has 17 entries: 0 to 4 are sounds, 5 to 11 are w0 to
        // w6, 12 is the scene's word, and 13 to 16 are bottle4 down to bottle1.
        com.obmebex.gdx.asset2.AssetInfo[] extra = new com.obmebex.gdx.asset2.AssetInfo[SOUNDS.length + images.size() + 5];
        for (int i = 0; i < SOUNDS.length; i++) {
            extra[i] = new com.obmebex.gdx.asset2.AssetInfo(SOUNDS[i], "SOUND", "");
        }
        for (int i = 0; i < images.size(); i++) {
            extra[SOUNDS.length + i] = new com.obmebex.gdx.asset2.AssetInfo("w" + i, "IMAGE", "/word/white/" + images.get(i) + ".png");
        }
        for (int i = 1; i <= 4; i++) {
            // Counting back from the end, i = 1 puts bottle1 in the last entry.
            extra[extra.length - i] = new com.obmebex.gdx.asset2.AssetInfo("bottle" + i, "IMAGE", "");
        }
        extra[extra.length - 5] = new com.obmebex.gdx.asset2.AssetInfo(args[0], "IMAGE", "");
        PlaceholderArt art = new PlaceholderArt(FileType.Local)
                .spine("machine", new String[] {"start", "bg1", "bg2", "bg3", "bg4", "bg5", "bg6", "closedfield"},
                        "bg1", "bg2", "bg3", "disappear")
                .parts("machine", new String[0], "Smoke_1", "Smoke_2", "Smoke_3", "b_g_a", "soap", "soap2", "soap3");
        art.write(AssetInfo.data, "popup/machine");
        art.write(extra, "popup/machine");
    }

    /** Plays the popup.machine on top: each round, once the bottles have dropped, drags the one carrying the word. */
    public static void play() throws Exception {
        PopupMachineGame game = (PopupMachineGame) GameLauncher.getInstance().getPopups().get(0);
        PopupMachineWorld world = game.getWorld2();
        int reported = GameHost.results.size();
        // The loop also stops early if currentRound didn't advance after the previous round's
        // drag.
        for (int round = 0; round < PopupMachineWorld.ROUND_COUNT && world.currentRound == round; round++) {
            GameHost.gl.frames(120); // the machine rolls in, the bottles drop
            // The bottle index is round × COLUMN_COUNT plus the word's column in that round's row;
            // with four columns, round 1 and column 2 give bottle 6.
            drag(world, world.alternativeBottles[round * PopupMachineWorld.COLUMN_COUNT
                    + Arrays.asList(world.choiceGrid[round]).indexOf(world.correctWord)]);
            GameHost.gl.frames(60);
        }
        for (int i = 0; i < 20 && GameLauncher.getInstance().getPopups().contains(game) && GameHost.results.size() == reported; i++) {
            GameHost.gl.frames(30);
        }
    }

    /**
     * The drag runs from the bound's centre to its lower-left corner, moved another 200 units
     * down.
     */
    static void drag(PopupMachineWorld world, BottleController bottle) throws Exception {
        Rectangle bound = (Rectangle) bottle.getTouchBound();
        GameHost.drag(world, bound.x + bound.width / 2, bound.y + bound.height / 2, bound.x, bound.y - 200);
    }

    @Test
    public void pickingTheWordsBottleInEachOfThreeRoundsEndsThePopup() throws Exception {
        final String[] args = {"christmas3", "1"};
        GameHost.start("popup.machine", () -> art(args), args);
        PopupMachineWorld world = ((PopupMachineGame) GameLauncher.getInstance().getPopups().get(0)).getWorld2();
        GameHost.gl.frames(120);
        // Takes column 1 when the correct word sits in column 0, otherwise column 0, so the bottle
        // dragged never carries the word. Indexing alternativeBottles directly works because round
        // 0's offset is zero.
        int wrong = Arrays.asList(world.choiceGrid[0]).indexOf(world.correctWord) == 0 ? 1 : 0;
        drag(world, world.alternativeBottles[wrong]); // a wrong bottle wobbles and goes back
        GameHost.gl.frames(60);
        assertEquals(0, world.currentRound);
        play();
        assertEquals(PopupMachineWorld.ROUND_COUNT, world.currentRound);
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
