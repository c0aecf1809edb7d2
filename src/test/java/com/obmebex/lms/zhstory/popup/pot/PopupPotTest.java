/*
 * Writes placeholder art and word files for the pot popup and plays it. In each round it drops one
 * bottle whose word is wrong on the pot, then the bottle with the correct word. Each bottle's tag
 * is read as a String array whose first entry is that bottle's word, and it is compared with the
 * world's correctWord. play counts the results already reported, so its final wait ends once a new
 * result comes or the popup closes. The test expects roundIndex to reach ROUNDS_PER_GAME and a
 * single result of 100.
 */
package com.obmebex.lms.zhstory.popup.pot;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.popup.pot.bottle.PopupPotBottle;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupPotTest {

    /** The popup's art for the scene's arguments (the word, its level): pot, bottles and the word cards (word/white). */
    public static void art(String... args) {
        // The scene's word followed by six filler words; the same line overwrites both choice
        // files.
        String words = args[0] + ",wood,head,moon,tian,fire,mud\n";
        Gdx.files.local("word/white/choices.txt").writeString(words, false);
        Gdx.files.local("word/white/choices_two_words.txt").writeString(words, false);
        List<String> images = Arrays.asList(words.trim().split(","));
        // With 7 words the array has 11 entries: w0 to w6 point at the word images, and 7 to 10
        // are bottle1 to bottle4.
        com.obmebex.gdx.asset2.AssetInfo[] extra = new com.obmebex.gdx.asset2.AssetInfo[images.size() + 4];
        for (int i = 0; i < images.size(); i++) {
            extra[i] = new com.obmebex.gdx.asset2.AssetInfo("w" + i, "IMAGE", "/word/white/" + images.get(i) + ".png");
        }
        for (int i = 1; i <= 4; i++) {
            extra[images.size() + i - 1] = new com.obmebex.gdx.asset2.AssetInfo("bottle" + i, "IMAGE", "");
        }
        PlaceholderArt art = new PlaceholderArt(FileType.Local)
                .spine("pot_a", new String[] {"start", "idle1", "idle2", "closedfield"})
                .spine("bottle", new String[] {"effect_1", "effect_2", "effect_3", "effect_4"})
                .spine("red_medicine", new String[] {"potion"});
        art.write(AssetInfo.data, "popup/pot");
        art.write(extra, "popup/pot");
    }

    /** Plays the popup.pot on top: each round, drops a wrong bottle on the pot (it goes back), then the word's bottle. */
    public static void play() throws Exception {
        PopupPotGame game = (PopupPotGame) GameLauncher.getInstance().getPopups().get(0);
        PopupPotWorld world = game.getWorld2();
        int reported = GameHost.results.size();
        // The round loop also stops early once roundIndex no longer matches the round being
        // played.
        for (int round = 0; round < PopupPotWorld.ROUNDS_PER_GAME && world.roundIndex == round; round++) {
            GameHost.gl.frames(90); // the bottles drop in
            // Drops only the first bottle whose word differs from correctWord; the break keeps it
            // to one wrong drop per round.
            for (PopupPotBottle bottle : world.bottles) {
                if (!((String[]) bottle.getTag())[0].equals(world.correctWord)) {
                    drop(world, bottle);
                    break;
                }
            }
            // Then drops the first bottle whose word matches, which should end the round.
            for (PopupPotBottle bottle : world.bottles) {
                if (((String[]) bottle.getTag())[0].equals(world.correctWord)) {
                    drop(world, bottle);
                    break;
                }
            }
            GameHost.gl.frames(60);
        }
        // Waits at most 20 × 30 frames, stopping early once the popup is gone or a new result has
        // been reported.
        for (int i = 0; i < 20 && GameLauncher.getInstance().getPopups().contains(game) && GameHost.results.size() == reported; i++) {
            GameHost.gl.frames(30);
        }
    }

    /** A finger drags it onto the target's middle. */
    static void drop(PopupPotWorld world, PopupPotBottle bottle) throws Exception {
        // The pot's spine entity is the target of every drop.
        GameHost.drop(world, bottle, world.potSpine);
    }

    @Test
    public void droppingTheWordsBottleInThePotThreeTimesEndsThePopup() throws Exception {
        final String[] args = {"christmas2", "2"};
        GameHost.start("popup.pot", () -> art(args), args);
        // The world is taken before play so roundIndex can be asserted afterwards.
        PopupPotWorld world = ((PopupPotGame) GameLauncher.getInstance().getPopups().get(0)).getWorld2();
        play();
        assertEquals(PopupPotWorld.ROUNDS_PER_GAME, world.roundIndex);
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
