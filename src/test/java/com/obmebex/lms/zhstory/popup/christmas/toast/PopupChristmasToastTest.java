package com.obmebex.lms.zhstory.popup.christmas.toast;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupChristmasToastTest {

    /** The popup's art: oven, chicken, spices and the roast's skeletons with the slots it swaps, plates, sounds, voices. */
    public static void art(String... args) {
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
        com.obmebex.gdx.asset2.AssetInfo[] extra = new com.obmebex.gdx.asset2.AssetInfo[sounds.length + 7];
        for (int i = 0; i < sounds.length; i++) {
            extra[i] = new com.obmebex.gdx.asset2.AssetInfo(sounds[i], "SOUND", "");
        }
        for (int i = 2; i <= 6; i++) {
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
        for (int phase = 0; phase < 3 && world.phase == phase; phase++) {
            GameHost.gl.frames(60);
            drop(world, world.spicesBottleItem, world.chickenItem);
            GameHost.gl.frames(60); // the chicken is marinated
            drop(world, world.chickenItem, world.ovenEntity);
            GameHost.gl.frames(90); // it roasts
        }
    }

    /** A finger drags the part onto the target's middle and holds a frame there before it lets go. */
    static void drop(GameWorld world, Entity part, Entity target) throws Exception {
        Rectangle from = (Rectangle) part.getTouchBound();
        Rectangle to = (Rectangle) target.getTouchBound();
        Vector2 a = GameHost.screen(world, from.x + from.width / 2, from.y + from.height / 2);
        Vector2 b = GameHost.screen(world, to.x + to.width / 2, to.y + to.height / 2);
        GameHost.gl.touch(MotionEvent.ACTION_DOWN, a.x, a.y);
        for (int i = 1; i <= 10; i++) {
            GameHost.gl.frames(1);
            GameHost.gl.touch(MotionEvent.ACTION_MOVE, a.x + (b.x - a.x) * i / 10, a.y + (b.y - a.y) * i / 10);
        }
        GameHost.gl.frames(1);
        GameHost.gl.touch(MotionEvent.ACTION_UP, b.x, b.y);
        GameHost.gl.frames(30);
    }

    @Test
    public void threeMarinatedChickensInTheOvenReadyIt() throws Exception {
        final String[] args = {"toast"};
        GameHost.start("popup.christmas.toast", new PlaceholderArt(FileType.Local) {
            @Override
            public void write(com.obmebex.gdx.asset2.AssetInfo[] table, String path, String... ignored) {
                if (table.length > 0) {
                    art(args);
                }
            }
        }, AssetInfo.data, new com.obmebex.gdx.asset2.AssetInfo[0], args);
        PopupChristmasToastWorld world = ((PopupChristmasToastGame) GameLauncher.getInstance().getPopups().get(0)).getWorld2();
        play();
        assertEquals(3, world.phase);
        assertEquals(PopupChristmasToastWorld.STATE_OVEN_READY, world.state);
    }
}
