/*
 * Writes placeholder art for the Christmas gift popup and plays it in three stages. In each stage
 * it drags that stage's choice for every gift type onto the package. The package skeleton's slot
 * list joins the world's SCENE_PARTS with one colon-joined entry per gift type. The asset table
 * adds select and display images, four sounds and four music tracks to the popup's own data. play
 * reads the world's currentStage as it goes, so the loop stops as soon as a stage doesn't advance.
 */
package com.obmebex.lms.zhstory.popup.christmas.gift;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupChristmasGiftTest {

    /** The popup's art: the package's skeleton with the slots it swaps, each gift's three choices and labels, sounds. */
    public static void art(String... args) {
        List<String> slots = new ArrayList<String>(Arrays.asList(PopupChristmasGiftWorld.SCENE_PARTS));
        List<com.obmebex.gdx.asset2.AssetInfo> table = new ArrayList<com.obmebex.gdx.asset2.AssetInfo>(Arrays.asList(AssetInfo.data));
        for (int i = 0; i < PopupChristmasGiftWorld.GIFT_TYPES.length; i++) {
            // DISPLAY_LEVEL_NAMES is read in runs of three per gift type: type 0 takes indices 0
            // to 2 and type 1 takes indices 3 to 5.
            String[] levels = Arrays.copyOfRange(PopupChristmasGiftWorld.DISPLAY_LEVEL_NAMES, i * 3, i * 3 + 3);
            // The slot entry is the type's display name followed by its three level names, all
            // joined with colons.
            slots.add(PopupChristmasGiftWorld.DISPLAY_NAMES[i] + ":" + String.join(":", levels));
            for (String kind : new String[] {"_select_", "_display_"}) {
                // Only levels b and c are written, so each type gets four images, e.g. type +
                // "_select_b", "_select_c", "_display_b" and "_display_c".
                for (char level = 'b'; level <= 'c'; level++) {
                    table.add(new com.obmebex.gdx.asset2.AssetInfo(PopupChristmasGiftWorld.GIFT_TYPES[i] + kind + level, "IMAGE", ""));
                }
            }
        }
        for (String sound : new String[] {"correct", "incorrect", "put", "tap"}) {
            table.add(new com.obmebex.gdx.asset2.AssetInfo(sound, "SOUND", ""));
        }
        // Music tracks s11_p2_e2 to s11_p2_e5.
        for (int i = 2; i <= 5; i++) {
            table.add(new com.obmebex.gdx.asset2.AssetInfo("s11_p2_e" + i, "MUSIC", ""));
        }
        new PlaceholderArt(FileType.Local).spine("game_packagegifts", new String[] {"start", "closed"})
                .parts("game_packagegifts", new String[0], slots.toArray(new String[0]))
                .write(table.toArray(new com.obmebex.gdx.asset2.AssetInfo[0]), "popup/christmas/gift");
    }

    /** Plays the popup.christmas.gift on top: three packages, each given its four gifts by dragging a choice onto it. */
    public static void play() throws Exception {
        PopupChristmasGiftGame game = (PopupChristmasGiftGame) GameLauncher.getInstance().getPopups().get(0);
        PopupChristmasGiftWorld world = game.getWorld2();
        int reported = GameHost.results.size();
        // The loop also requires currentStage to equal the loop's stage, so it stops early if a
        // stage's drags didn't move the world on.
        for (int stage = 0; stage < 3 && world.currentStage == stage; stage++) {
            GameHost.gl.frames(90); // the package comes in
            for (int level = 0; level < PopupChristmasGiftWorld.GIFT_TYPES.length; level++) {
                // levelSlots is indexed [level][stage]; the drag runs from the centre of that
                // slot's touch bound to the centre of the package's touch bound.
                Rectangle from = (Rectangle) world.levelSlots[level][stage].getTouchBound();
                Rectangle to = (Rectangle) world.giftPackage.getTouchBound();
                GameHost.drag(world, from.x + from.width / 2, from.y + from.height / 2, to.x + to.width / 2, to.y + to.height / 2);
                GameHost.gl.frames(30);
            }
        }
        // Waits at most 20 × 30 frames, stopping early once the popup is gone or a new result has
        // been reported.
        for (int i = 0; i < 20 && GameLauncher.getInstance().getPopups().contains(game) && GameHost.results.size() == reported; i++) {
            GameHost.gl.frames(30);
        }
    }

    @Test
    public void threePackagesEachGivenTheirFourGiftsEndThePopup() throws Exception {
        final String[] args = {"gift"};
        GameHost.start("popup.christmas.gift", () -> art(args), args);
        // The world is taken before play so its stage can still be asserted after the popup ends.
        PopupChristmasGiftWorld world = ((PopupChristmasGiftGame) GameLauncher.getInstance().getPopups().get(0)).getWorld2();
        play();
        assertEquals(3, world.currentStage);
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
