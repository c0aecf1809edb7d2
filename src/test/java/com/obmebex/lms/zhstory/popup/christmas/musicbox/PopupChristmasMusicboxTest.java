/*
 * Writes placeholder art for the Christmas music box popup and plays it. It opens the first box
 * with a short drag, then drags each of the world's notes downward. The skeletons come from a
 * chained PlaceholderArt writer, and a second write adds sounds, the note images and a music
 * track. The test expects the world's noteIndex to reach NOTE_COUNT and a single result of 100.
 */
package com.obmebex.lms.zhstory.popup.christmas.musicbox;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupChristmasMusicboxTest {

    /** The popup's art: flute, the boxes' skeletons with the slots it swaps, the four notes, sounds and the box's tune. */
    public static void art(String... args) {
        // box2's part names are colon-joined lists, passed as they stand.
        PlaceholderArt art = new PlaceholderArt(FileType.Local)
                .spine("flute", new String[] {"flute_idle1"})
                .spine("box1", new String[] {"box1_open1"}).parts("box1", new String[0], "m_note_a", "m_note_b", "m_note_c", "m_note_d")
                .spine("box2", new String[] {"box2_open1", "box2_open2"}).parts("box2", new String[0], "math:graphics:song",
                        "2:triangle:song_a", "3:square", "5:circle:song_c", "7:star:song_b");
        art.write(AssetInfo.data, "popup/christmas/musicbox");
        // Nine entries: indices 0 to 3 hold the sounds, 4 to 7 hold the images m_note_a to
        // m_note_d, and 8 holds the music track.
        com.obmebex.gdx.asset2.AssetInfo[] extra = new com.obmebex.gdx.asset2.AssetInfo[9];
        String[] sounds = {"correct", "incorrect", "put", "tap"};
        for (int i = 0; i < 4; i++) {
            extra[i] = new com.obmebex.gdx.asset2.AssetInfo(sounds[i], "SOUND", "");
            extra[4 + i] = new com.obmebex.gdx.asset2.AssetInfo("m_note_" + (char) ('a' + i), "IMAGE", "");
        }
        extra[8] = new com.obmebex.gdx.asset2.AssetInfo("s6_p2_e2", "MUSIC", "");
        art.write(extra, "popup/christmas/musicbox");
    }

    /** Plays the popup.christmas.musicbox on top: taps the first box open, then drags each of its four notes out. */
    public static void play() throws Exception {
        PopupChristmasMusicboxGame game = (PopupChristmasMusicboxGame) GameLauncher.getInstance().getPopups().get(0);
        PopupChristmasMusicboxWorld world = game.getWorld2();
        int reported = GameHost.results.size();
        // 60 frames pass before box 0 is moved and dragged.
        GameHost.gl.frames(60);
        world.boxes[0].setPosition(world.boxes[0].getX(), world.boxes[0].getY() + 150); // clear of the boxes on the same spot
        GameHost.gl.frames(1);
        // With dy 0 the finger moves only from the box's centre to the lower edge of its touch
        // bound.
        drag(world, world.boxes[0], 0);
        GameHost.gl.frames(60); // it opens, the notes float out
        for (Entity note : world.notes) {
            // A dy of 100 ends each note's drag 100 units below the lower edge of its bound.
            drag(world, note, 100);
        }
        for (int i = 0; i < 20 && GameLauncher.getInstance().getPopups().contains(game) && GameHost.results.size() == reported; i++) {
            GameHost.gl.frames(30);
        }
    }

    /**
     * The drag starts at the bound's centre and ends at the same x, dy below the bound's bottom
     * edge. For a bound at (100, 200) of size 50 × 40 and dy = 100, it runs from (125, 220) to
     * (125, 100).
     */
    static void drag(PopupChristmasMusicboxWorld world, Entity entity, float dy) throws Exception {
        Rectangle bound = (Rectangle) entity.getTouchBound();
        GameHost.drag(world, bound.x + bound.width / 2, bound.y + bound.height / 2, bound.x + bound.width / 2, bound.y - dy);
    }

    @Test
    public void openingTheBoxAndDraggingOutItsFourNotesEndsThePopup() throws Exception {
        final String[] args = {"musicbox"};
        GameHost.start("popup.christmas.musicbox", () -> art(args), args);
        PopupChristmasMusicboxWorld world = ((PopupChristmasMusicboxGame) GameLauncher.getInstance().getPopups().get(0)).getWorld2();
        play();
        // The world is read after play, and every note must have been counted.
        assertEquals(PopupChristmasMusicboxWorld.NOTE_COUNT, world.noteIndex);
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
