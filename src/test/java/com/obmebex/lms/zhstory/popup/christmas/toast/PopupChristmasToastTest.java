package com.obmebex.lms.zhstory.popup.christmas.toast;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupChristmasToastTest {

    /** The popup's art: oven, chicken, spices and the roast's skeletons with the slots it swaps, plates, sounds, voices. */
    public static void art(String... args) {
        // One more entry than ANIMATION_NAMES: the copy fills all but the last, which holds
        // "bb_oven"; with four names, bb_oven sits at index 4.
        String[] slots = new String[PopupChristmasToastWorld.ANIMATION_NAMES.length + 1];
        System.arraycopy(PopupChristmasToastWorld.ANIMATION_NAMES, 0, slots, 0, slots.length - 1);
        slots[slots.length - 1] = "bb_oven";
        PlaceholderArt art = new PlaceholderArt(FileType.Local)
                .spine("oven", new String[] {"oven_1", "oven_2", "oven_3", "production_roastchicken"}, "click", "open", "finish")
                .parts("oven", new String[0], slots)
                .spine("chicken", new String[] {"marinated_chicken"}).spine("spices", new String[] {"marinated_chicken"})
                .spine("game_roastchicken", new String[] {"start", "closed"})
                .parts("game_roastchicken", new String[0], "s_a", "bottle_a", "t_box", "turkey_a", "spices_bottle");
        art.write(AssetInfo.data, "popup/christmas/toast");
        String[] sounds = {"correct", "incorrect", "put", "tap", "seasoning sauce", "microwave oven"};
        // Thirteen entries: six sounds at 0 to 5, the tunes s8_p2_e2 to e6 at 6 to 10, the two
        // images at 11 and 12.
        com.obmebex.gdx.asset2.AssetInfo[] extra = new com.obmebex.gdx.asset2.AssetInfo[sounds.length + 7];
        for (int i = 0; i < sounds.length; i++) {
            extra[i] = new com.obmebex.gdx.asset2.AssetInfo(sounds[i], "SOUND", "");
        }
        for (int i = 2; i <= 6; i++) {
            // i = 2 lands at 6 and i = 6 at 10, straight after the sounds.
            extra[sounds.length + i - 2] = new com.obmebex.gdx.asset2.AssetInfo("s8_p2_e" + i, "MUSIC", "");
        }
        extra[extra.length - 2] = new com.obmebex.gdx.asset2.AssetInfo("chicken_b", "IMAGE", "");
        extra[extra.length - 1] = new com.obmebex.gdx.asset2.AssetInfo("chicken_plate", "IMAGE", "");
        art.write(extra, "popup/christmas/toast");
    }

    /**
     * Plays the popup.christmas.toast on top as far as placeholder art lets it: three times, drags the spices onto the
     * chicken and the chicken into the oven. (Then the oven is tapped inside its bounding-box slot, which placeholder
     * skeletons don't have; the popup waits there.)
     */
    public static void play() throws Exception {
        PopupChristmasToastWorld world = ((PopupChristmasToastGame) GameLauncher.getInstance().getPopups().get(0)).getWorld2();
        // The loop also stops when a phase did not advance, so the assert on phase then shows how
        // far the popup got.
        for (int phase = 0; phase < 3 && world.phase == phase; phase++) {
            GameHost.gl.frames(60);
            GameHost.drop(world, world.spicesBottleItem, world.chickenItem);
            GameHost.gl.frames(60); // the chicken is marinated
            GameHost.drop(world, world.chickenItem, world.ovenEntity);
            GameHost.gl.frames(90); // it roasts
        }
    }

    @Test
    public void threeMarinatedChickensInTheOvenReadyIt() throws Exception {
        final String[] args = {"toast"};
        GameHost.start("popup.christmas.toast", () -> art(args), args);
        PopupChristmasToastWorld world = ((PopupChristmasToastGame) GameLauncher.getInstance().getPopups().get(0)).getWorld2();
        play();
        assertEquals(3, world.phase);
        // The popup is left waiting for the oven tap, so its state is oven-ready rather than
        // finished.
        assertEquals(PopupChristmasToastWorld.STATE_OVEN_READY, world.state);
    }
}
