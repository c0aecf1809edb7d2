/*
 * Writes placeholder art for the Christmas drum popup and plays it by tapping each beat's drum
 * inside a hit box that the test attaches to the drum's skeleton. art and play are public and
 * static, so another test can set up and play this popup the same way. play takes the first popup
 * in the launcher's list as the drum game and counts the results already reported. Its final wait
 * can then stop as soon as a new result appears or the popup leaves the list. The test runs start,
 * then play, and expects exactly one result of 100.
 */
package com.obmebex.lms.zhstory.popup.christmas.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.popup.christmas.drum.beat.DrumEntity;
import com.obmebex.lms.zhstory.popup.christmas.drum.beat.DrumSequence;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupChristmasDrumTest {

    /** The popup's art: the four drums' skeletons (with their hit boxes' slots) and the two drum sounds. */
    public static void art(String... args) {
        // Each of the four skeletons gets its animations and one bounding-box slot name; all are
        // written into the popup's folder.
        PlaceholderArt art = new PlaceholderArt(FileType.Local)
                .spine("cymbal", new String[] {"cymbal_1", "cymbal_click_1"}).parts("cymbal", new String[0], "bb_cymbal")
                .spine("", new String[] {"", "click_4"}).parts("", new String[0], "bb_drum")
                .spine("drum_l_a", new String[] {"drum_l_a_idle1", "drum_l_a_idle2", "click_2"}).parts("drum_l_a", new String[0], "bb_drum")
                .spine("drum_r_b", new String[] {"drum_r_b_idle1", "drum_r_b_idle2", "click_3"}).parts("drum_r_b", new String[0], "bb_drum");
        // Two writes into the same folder: first the popup's own asset table, then the two drum
        // sounds.
        art.write(AssetInfo.data, "popup/christmas/drum");
        art.write(new com.obmebex.gdx.asset2.AssetInfo[] {new com.obmebex.gdx.asset2.AssetInfo("single_drum", "SOUND", ""),
                new com.obmebex.gdx.asset2.AssetInfo("single_drum_1", "SOUND", "")}, "popup/christmas/drum");
    }

    /**
     * Plays the popup.christmas.drum on top: as its beats light the drums one by one, taps each lit drum in its hit box;
     * it ends two seconds after the last beat.
     */
    public static void play() throws Exception {
        PopupChristmasDrumGame game = (PopupChristmasDrumGame) GameLauncher.getInstance().getPopups().get(0);
        PopupChristmasDrumWorld world = game.getWorld2();
        int reported = GameHost.results.size();
        // Each drum gets its box at a different horizontal offset from its root, and the returned
        // point is where that drum's tap lands.
        Vector2[] boxes = {box(world.drums[0], -300), box(world.drums[1], 300), box(world.drums[2], -100), box(world.drums[3], 100)};
        for (int beat = 0; beat < DrumSequence.BEAT_TIMES.length; beat++) { // a beat every two seconds lights its drum
            DrumEntity drum = world.drums[DrumSequence.BEAT_INDICES[beat]];
            // Polls in steps of 6 frames, at most 30 times (180 frames), until the beat's drum
            // accepts a click; the assert after it fails if it never does.
            for (int i = 0; i < 30 && !drum.getCanClick(); i++) {
                GameHost.gl.frames(6);
            }
            assertTrue(drum.getCanClick());
            GameHost.tap(world, boxes[DrumSequence.BEAT_INDICES[beat]].x, boxes[DrumSequence.BEAT_INDICES[beat]].y);
            assertFalse(drum.getCanClick()); // the tap counted
        }
        // Waits at most 30 × 30 frames, stopping early once the popup is gone or a new result has
        // been reported.
        for (int i = 0; i < 30 && GameLauncher.getInstance().getPopups().contains(game) && GameHost.results.size() == reported; i++) {
            GameHost.gl.frames(30);
        }
    }

    /** Gives the drum's hit-box slot a box 200 wide round a point dx from its root; returns that world point. */
    static Vector2 box(DrumEntity drum, float dx) {
        // The world transform is updated first so the root bone's world position, used for the
        // returned point, is current.
        Skeleton skeleton = drum.getSkeleton();
        skeleton.updateWorldTransform();
        BoundingBoxAttachment box = new BoundingBoxAttachment(drum.syncTransform());
        // A 200 × 200 square centred dx along x; for dx = -300 it spans x from -400 to -200 and y
        // from -100 to 100. The returned point is then the root's world position plus (-300, 0).
        box.setVertices(new float[] {dx - 100, -100, dx + 100, -100, dx + 100, 100, dx - 100, 100});
        // Eight floats, four x,y pairs.
        box.setWorldVerticesLength(8);
        // The name returned by syncTransform() serves both as the slot's name and as the
        // attachment's name.
        int slot = skeleton.getData().findSlot(drum.syncTransform()).getIndex();
        // The box is added to the default skin under that slot, then set on the drum, so the slot
        // shows it.
        skeleton.getData().getDefaultSkin().addAttachment(slot, drum.syncTransform(), box);
        drum.setAttachment(drum.syncTransform(), drum.syncTransform());
        return new Vector2(skeleton.getRootBone().getWorldX() + dx, skeleton.getRootBone().getWorldY());
    }

    @Test
    public void tappingEachLitDrumInTurnCountsThenThePopupEnds() throws Exception {
        // The same arguments go both to the art lambda and to start.
        final String[] args = {"drum"};
        GameHost.start("popup.christmas.drum", () -> art(args), args);
        play();
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
