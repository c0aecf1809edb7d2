/*
 * Writes placeholder art and data files for the write popup and plays it through as a child would,
 * so this test and the story tests can drive it. art writes the word lists, a one-stroke trace and
 * the asset table into local storage before GameHost.start loads the scene. play then waits for
 * the cards, drags the card named like the world's current word, and traces each stroke from its
 * first dot to its last. It finally waits for a result, which the test expects to be a single 100.
 */
package com.obmebex.lms.zhstory.popup.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.popup.write.widget.PopupWriteItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupWriteTest {

    /**
     * Written as SOUND assets with empty paths; they fill the first slots of the extra table.
     */
    static final String[] SOUNDS = {"tap", "book_appear", "item_appear", "star_each", "star_end", "stroke_end", "write"};

    /** The popup's art for the scene's arguments (word, its length, the picture shown at the end), its word list and its trace: one stroke. */
    public static void art(String... args) {
        String word = args[0];
        // The asked word comes first, then six others; both choice files get the same list.
        String words = word + ",wood,head,moon,tian,fire,mud\n";
        Gdx.files.local("word/black/choices.txt").writeString(words, false);
        Gdx.files.local("word/black/choices_two_words.txt").writeString(words, false);
        // A single straight line from (500,300) to (800,300), so the word has one horizontal
        // stroke.
        Gdx.files.local("popup/write/trace_" + word + ".txt").writeString(
                "<svg>\n<line x1=\"500\" y1=\"300\" x2=\"800\" y2=\"300\"/>\n</svg>", false);
        Gdx.files.local("popup/write/curve_type_" + word + ".txt").writeString("1\n", false);
        List<String> images = Arrays.asList(words.trim().split(","));
        // Sized for the seven sounds, one image per listed word and three named images: with seven
        // words, 7 + 7 + 3 = 17 entries.
        com.obmebex.gdx.asset2.AssetInfo[] extra = new com.obmebex.gdx.asset2.AssetInfo[SOUNDS.length + images.size() + 3];
        for (int i = 0; i < SOUNDS.length; i++) {
            extra[i] = new com.obmebex.gdx.asset2.AssetInfo(SOUNDS[i], "SOUND", "");
        }
        for (int i = 0; i < images.size(); i++) {
            // Images are named w0, w1, ... in list order, so w0 is the asked word.
            extra[SOUNDS.length + i] = new com.obmebex.gdx.asset2.AssetInfo("w" + i, "IMAGE", "/word/black/" + images.get(i) + ".png");
        }
        extra[extra.length - 3] = new com.obmebex.gdx.asset2.AssetInfo("arrow", "IMAGE", "");
        extra[extra.length - 2] = new com.obmebex.gdx.asset2.AssetInfo("i", "IMAGE", "image_" + word + ".png");
        // The end picture falls back to the word when the third argument is absent or null:
        // {"christmas1","1",null} gives "christmas1.png".
        extra[extra.length - 1] = new com.obmebex.gdx.asset2.AssetInfo("e", "IMAGE", (args.length > 2 && args[2] != null ? args[2] : word) + ".png");
        PlaceholderArt art = skeletons();
        // The package's own asset table is written first, then the extra entries.
        art.write(AssetInfo.data, "popup/write");
        art.write(extra, "popup/write");
    }

    static PlaceholderArt skeletons() {
        return new PlaceholderArt(FileType.Local).spine("book", new String[] {"start", "end"})
                .spine("stone", new String[] {"stone"}, "change").parts("stone", new String[0], "stone")
                .spine("wing", new String[] {"font_change1"}).parts("wing", new String[0], "shi_a")
                .spine("two_wing", new String[] {"font_change1"}).parts("two_wing", new String[0], "shi_a");
    }

    /** Plays the popup.write on top: drags the asked word's card, then traces each stroke along its arrow. */
    public static void play() throws Exception {
        // Assumes the write popup is the first open popup.
        PopupWriteGame game = (PopupWriteGame) GameLauncher.getInstance().getPopups().get(0);
        PopupWriteWorld world = game.getWorld2();
        // Taken before play so the final wait can tell when a new result is reported.
        int reported = GameHost.results.size();
        GameHost.gl.frames(180); // the book opens, the cards fly in
        for (PopupWriteItem item : world.wordChoices) {
            if (item.getName().equals(world.currentWord)) {
                Rectangle bound = (Rectangle) item.getTouchBound();
                // Drags from the card's centre to 100 units right of its corner; only the card
                // whose name equals currentWord is moved.
                GameHost.drag(world, bound.x + bound.width / 2, bound.y + bound.height / 2, bound.x + 100, bound.y);
            }
        }
        // At most ten strokes. Each drag runs from the stroke's first dot to its last, then a
        // second of frames lets the next stroke appear.
        for (int i = 0; i < 10 && !world.isFinished; i++) {
            List<Vector2> dots = world.strokeDots;
            // Copies keep the drag points fixed whatever the world does to its dot list meanwhile.
            Vector2 from = dots.get(0).cpy();
            Vector2 to = dots.get(dots.size() - 1).cpy();
            GameHost.drag(world, from.x, from.y, to.x, to.y);
            GameHost.gl.frames(60);
        }
        // Waits at most 600 frames, stopping once the popup closes or a result arrives.
        for (int i = 0; i < 20 && GameLauncher.getInstance().getPopups().contains(game) && GameHost.results.size() == reported; i++) {
            GameHost.gl.frames(30);
        }
    }

    @Test
    public void tracingTheWordAfterPickingItsCardEndsThePopup() throws Exception {
        final String[] args = {"christmas1", "1", null};
        GameHost.start("popup.write", () -> art(args), args);
        assertTrue(GameLauncher.getInstance().getPopups().get(0) instanceof PopupWriteGame);
        play();
        // A full run reports exactly one result, 100.
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
