package com.obmebex.lms.zhstory.popup.christmas.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.popup.christmas.drum.beat.DrumSequence;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupChristmasDrumTest {

    /** The popup's art: the four drums' skeletons (with their hit boxes' slots) and the two drum sounds. */
    public static void art(String... args) {
        PlaceholderArt art = new PlaceholderArt(FileType.Local)
                .spine("cymbal", new String[] {"cymbal_1", "cymbal_click_1"}).parts("cymbal", new String[0], "bb_cymbal")
                .spine("", new String[] {"", "click_4"}).parts("", new String[0], "bb_drum")
                .spine("drum_l_a", new String[] {"drum_l_a_idle1", "drum_l_a_idle2", "click_2"})
                .spine("drum_r_b", new String[] {"drum_r_b_idle1", "drum_r_b_idle2", "click_3"});
        art.write(AssetInfo.data, "popup/christmas/drum");
        art.write(new com.obmebex.gdx.asset2.AssetInfo[] {new com.obmebex.gdx.asset2.AssetInfo("single_drum", "SOUND", ""),
                new com.obmebex.gdx.asset2.AssetInfo("single_drum_1", "SOUND", "")}, "popup/christmas/drum");
    }

    /**
     * Plays the popup.christmas.drum on top: its beats light the drums one by one and it ends two seconds after the
     * last. (A tap counts only inside a drum's bounding-box slot, which placeholder skeletons don't have.)
     */
    public static void play() throws Exception {
        PopupChristmasDrumGame game = (PopupChristmasDrumGame) GameLauncher.getInstance().getPopups().get(0);
        int reported = GameHost.results.size();
        for (int i = 0; i < 30 && GameLauncher.getInstance().getPopups().contains(game) && GameHost.results.size() == reported; i++) {
            GameHost.gl.frames(30);
        }
    }

    @Test
    public void theBeatsLightEachDrumInTurnThenThePopupEnds() throws Exception {
        final String[] args = {"drum"};
        GameHost.start("popup.christmas.drum", new PlaceholderArt(FileType.Local) {
            @Override
            public void write(com.obmebex.gdx.asset2.AssetInfo[] table, String path, String... ignored) {
                if (table.length > 0) {
                    art(args);
                }
            }
        }, AssetInfo.data, new com.obmebex.gdx.asset2.AssetInfo[0], args);
        PopupChristmasDrumWorld world = ((PopupChristmasDrumGame) GameLauncher.getInstance().getPopups().get(0)).getWorld2();
        for (int beat = 0; beat < DrumSequence.BEAT_TIMES.length; beat++) { // a beat every two seconds lights its drum
            boolean lit = false;
            for (int i = 0; i < 30 && !lit; i++) {
                GameHost.gl.frames(6);
                lit = world.drums[DrumSequence.BEAT_INDICES[beat]].getCanClick();
            }
            assertTrue(lit);
        }
        play();
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
