package com.obmebex.lms.zhstory.threepig;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.popup.machine.PopupMachineTest;
import com.obmebex.lms.zhstory.popup.scratch.PopupScratchTest;
import com.obmebex.lms.zhstory.popup.start.board.PopupStartBoardWorld;
import com.obmebex.lms.zhstory.popup.write.PopupWriteTest;
import com.obmebex.lms.zhstory.story.SceneTable;
import com.obmebex.lms.zhstory.ui.MenuHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Robolectric runs the app's Android side on the JVM, so the whole story plays here on the
 * placeholder art this test writes before the story opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreepigStoryTest {

    /** Every animation name the board and the scenes play (the scenes' own code names them). */
    static final String[] ANIMATIONS = ("bg bg1 bg2 bg3 bg4 bg5 bg6 bg7 bg8 blow brick_a brick_b bricks butterfly butterfly_idle1 "
            + "capped child1 child123_a1 child1_a1 child1_a2 child1_a3 child1_idle1 child1_idle2 child1_jump child1_roll "
            + "child1_run1 child1_run2 child1_s3_idle2 child1_s3_run child1_shoottheball child1_shoottheball2_flash child1_talk "
            + "child2 child2_a1 child2_dancing child2_dancing2_flash child2_idle1 child2_idle2 child2_jump child2_roll child2_run "
            + "child2_run1 child2_run2 child2_talk child3 child3_a1 child3_idle1 child3_idle2 child3_jump child3_run1 "
            + "child3_shuttlecock child3_shuttlecock2_flash child3_talk chimney chop closethedoor cloud cloud_idle cloud_idle1 "
            + "collapse construction1 construction2 construction3 construction4 construction5 cutain_ab cutain_ab_idle desk_a door "
            + "door2 effect_1 effect_2 effect_4 effect_5 effect_6 end falldown fg fg_idle finishwords fire fire_a fire_a_ide "
            + "fireplace_a firewood flip flower_a flower_idle1 flowerpot flowerpot_idle hammer hammer_1 house house_a "
            + "house_and_child1 house_and_pigs house_b house_c house_idle ironframe_a ladderputaway magic_1 magic_2 magic_3 "
            + "magic_idle2 magic_talk mom mom_a1 mom_idle1 paper pickup plant_a plant_idle pot1 pot2 pot4 pot_a red_brick roof "
            + "scald shrub shrub_a1 shrub_a_1 shrub_a_idle1 shrub_b1 shrub_b_1 shrub_b_idle1 shrub_c_1 shrub_c_idle1 shrub_idle1 "
            + "stack stool_a straw straw_a straw_house sun_1 sun_idle1 tap tree tree_3 tree_a1 tree_a_1 tree_a_idle1 tree_b1 "
            + "tree_b_1 tree_b_idle1 tree_c1 tree_c_1 tree_c_idle1 tree_d_1 tree_d_idle1 tree_idle1 wall_a wall_x washbasin_a "
            + "washbasin_a_a1 washbasin_a_idle1 washbasin_b washbasin_b_idle water water_fx windowframe wolf_a wolf_b wolf_blow "
            + "wolf_drop wolf_idle1 wolf_run wolf_run2 wolfladder wolfladder_idle1 wolfladder_idle2 wolfladder_run wood wood_1 "
            + "wood_a1 wood_idle1").split(" ");
    /** The bones the scenes turn and the slots they fill or empty. */
    static final String[] BONES = {"child1", "child1_hip", "bone20", "bone35", "bone50"};
    static final String[] SLOTS = {"straw", "hammer", "scald"};

    /** The story from its menu entry: each scene runs to its end as a child plays it, and hands on in SceneTable's order. */
    @Test
    public void scenesRunToTheEndInSceneTableOrder() throws Exception {
        StoryHost.start("threepig");
        String[] scenes = SceneTable.getScenes("threepig");
        for (String scene : scenes) {
            // Each scene keeps its own AssetInfo class in the package com.obmebex.lms.zhstory plus
            // the scene name, read through its static data field. A scene name with no such class
            // fails here with ClassNotFoundException.
            AssetInfo[] table = (AssetInfo[]) Class.forName("com.obmebex.lms.zhstory." + scene + ".AssetInfo").getField("data").get(null);
            PlaceholderArt art = new PlaceholderArt(FileType.Local);
            for (AssetInfo asset : table) {
                // Every spine asset gets every animation, the event and every bone and slot, so
                // whichever of them a scene plays or turns is there.
                art.spine(asset.name, ANIMATIONS, "event").parts(asset.name, BONES, SLOTS);
            }
            // Dotted scene names become folders: a name such as a.b is written under a/b.
            art.write(table, scene.replace('.', '/'));
        }
        // The start board's art sits under popup/start/board rather than in a scene table, so it
        // is written on its own.
        new PlaceholderArt(FileType.Local).spine("woodboard_a", ANIMATIONS, "event").spine("opening", ANIMATIONS)
                .parts("woodboard_a", new String[0], "woodboard_b:1", "beans").write(new AssetInfo[] {
                        new AssetInfo("woodboard_a", "SPINE", "woodboard_a.skel"), new AssetInfo("opening", "SPINE", "opening.skel")},
                        "popup/start/board");
        StoryHost.images("image/home.png");
        for (int i = 1; i <= 5; i++) { // the words on the board; the material each scene's popup gives (scene3 .. scene5, scene12)
            // Worked: i = 1, 2, 3 give scene3, scene4, scene5; i = 4 gives min(6, 5) = 5, so
            // scene5 holds both threepig3 and threepig4; i = 5 gives scene12.
            StoryHost.images("word/black/threepig" + i + ".png", "threepig/scene" + (i < 5 ? Math.min(i + 2, 5) : 12) + "/threepig" + i + ".png");
        }
        StoryHost.open("threepig");
        // The message names the expected scene, so a failure shows which hand-over stalled.
        assertEquals(scenes[0], StoryHost.scene(scenes[0]), StoryHost.until(StoryHost.scene(scenes[0]), 15));
        phase("CardInteraction", 20); // the board: each card tapped turns and reads its word; then the Next button pulses
        for (int round = 0; round < 3; round++) { // a card tapped while the board still wakes up stays: tap it again
            for (StoryEntity card : ((PopupStartBoardWorld) StoryHost.world()).cardEntities) {
                // Only cards whose tag's third entry is unsettle are tapped again; the three
                // rounds bound the retries.
                if (((String[]) card.getTag())[2].equals("unsettle")) {
                    StoryHost.tap(card);
                }
            }
        }
        // scenes[0] is the board; scenes[1] is the first story scene.
        next(scenes[1]);
        // Each pass ends scenes[i] and opens scenes[i + 1], so SceneTable must list at least 15
        // scenes or the last next() throws ArrayIndexOutOfBoundsException.
        for (int i = 1; i < 14; i++) {
            if (i == 3) { // the house lacks straw: the machine makes it, the child drags it onto the roof
                PopupMachineTest.art("threepig1", "1", null);
                popup();
                PopupMachineTest.play();
                phase("RoofCoverPhase", 10);
                drag("strawBundle", "strawHouse");
            } else if (i == 4) { // the house lacks wood: the word written, the child drags the plank onto the house
                PopupWriteTest.art("threepig2", "1", null);
                popup();
                PopupWriteTest.play();
                phase("SettleWoodPhase", 10);
                drag("plankEntity", "houseSprite");
            } else if (i == 5) { // the roof lacks stones: scratched free, the child drags them onto the house
                PopupScratchTest.art("threepig3", "threepig4");
                popup();
                PopupScratchTest.play();
                phase("EnablePigPhase", 20);
                drag("brickPig", "houseSprite");
            } else if (i == 6 || i == 8 || i == 10) { // the child makes the wolf blow until the phase ends
                // The blow phase class differs by scene: 6 uses BlowPhase, 8 uses
                // HouseBlowController, 10 uses WolfBlowPhase.
                String blow = i == 6 ? "BlowPhase" : i == 8 ? "HouseBlowController" : "WolfBlowPhase";
                phase(blow, 60);
                // At most six taps, each followed by 120 frames. The loop stops as soon as the
                // phase class changes, so the number of taps needed can vary.
                for (int j = 0; j < 6 && phase().getClass().getSimpleName().equals(blow); j++) {
                    StoryHost.tap((StoryEntity) part("wolf"));
                    MenuHost.gl.frames(120);
                }
            } else if (i == 12) { // wood and water onto the pot, the word fire written, the fire stone onto the fire
                phase("DragPuzzlePhase", 60);
                drag("wood", "pot");
                drag("washbasinA", "pot");
                PopupWriteTest.art("threepig5", "1", null);
                popup();
                PopupWriteTest.play();
                phase("BounceStartPhase", 20);
                drag("pigActor", "fire");
            }
            // Every scene in the loop ends the same way, game or not: the talking phase, then
            // Next.
            talk();
            next(scenes[i + 1]);
        }
    }

    /** The current phase of the top story world. */
    static Object phase() throws Exception {
        // Both fields are looked up on BaseStoryWorld itself, because getDeclaredField does not
        // find fields inherited by the scene's own class.
        return ((List<?>) field(BaseStoryWorld.class, StoryHost.world(), "phases")).get((Integer) field(BaseStoryWorld.class, StoryHost.world(), "phaseIndex"));
    }

    /** Runs frames until the scene reaches the phase of that class (at most the given seconds). */
    static Object phase(String name, int seconds) throws Exception {
        // Each poll runs 6 frames, and seconds * 10 polls make 60 frames a second. Worked: 20
        // seconds is 200 polls, or 1200 frames.
        for (int i = 0; i < seconds * 10 && !phase().getClass().getSimpleName().equals(name); i++) {
            MenuHost.gl.frames(6);
        }
        // If time ran out, this fails, showing the expected and the actual phase class names.
        assertEquals(name, phase().getClass().getSimpleName());
        return phase();
    }

    /**
     * Finds only a field declared on exactly that class, private or not; inherited fields need
     * their declaring class as type.
     */
    static Object field(Class<?> type, Object object, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /** The top world's part of that field name. */
    static Object part(String name) throws Exception {
        // Uses the world's runtime class, so the field must be declared on the concrete scene
        // world, not on a superclass.
        return field(StoryHost.world().getClass(), StoryHost.world(), name);
    }

    /** Waits until the scene has pushed its popup (on the art its test writes), for that test to play it. */
    static void popup() throws Exception {
        phase("PopupGamePhase", 60);
        // Up to 100 polls of 6 frames (600 frames). If no popup shows by then, this returns
        // without failing.
        for (int i = 0; i < 100 && GameLauncher.getInstance().getPopups().isEmpty(); i++) {
            MenuHost.gl.frames(6);
        }
    }

    /** A finger's drag (see GameHost.drag) from the part's centre onto the other part, after a second. */
    static void drag(String from, String onto) throws Exception {
        // A second of frames first, before the parts' bounds are read.
        MenuHost.gl.frames(60);
        // The drag starts from the touch bound and ends on the collision bound, the areas a grab
        // and a drop are checked against.
        Rectangle start = bound(((Entity) part(from)).getTouchBound(), (Entity) part(from));
        Rectangle end = bound(((Entity) part(onto)).getCollisionBound(), (Entity) part(onto));
        GameHost.drag(StoryHost.world(), start.x + start.width / 2, start.y + start.height / 2, end.x + end.width / 2, end.y + end.height / 2);
    }

    static Rectangle bound(Object shape, Entity part) {
        // Any other shape, null included, falls back to the entity's own box.
        return shape instanceof Rectangle ? (Rectangle) shape : new Rectangle(part.getX(), part.getY(), part.getWidth(), part.getHeight());
    }

    /** The scene's last phase: once the one who talks shows, the child taps the talking parts until the Next button pulses. */
    @SuppressWarnings("unchecked")
    static void talk() throws Exception {
        Object phase = phase("InteractionPhase", 60);
        // Copies the map's keys in its iteration order. An empty map makes parts.get(0) throw
        // IndexOutOfBoundsException.
        List<StoryEntity> parts = new ArrayList<StoryEntity>(((Map<StoryEntity, ?>) field(InteractionPhase.class, phase, "clickInteractions")).keySet());
        // Waits up to 600 frames until the first part's visibility reads 0.
        for (int i = 0; i < 100 && parts.get(0).getVisibility() != 0; i++) {
            MenuHost.gl.frames(6);
        }
        // Three taps cycle round the parts. Worked: with two parts they go to parts 0, 1, 0.
        for (int i = 0; i < 3; i++) {
            StoryHost.tap(parts.get(i % parts.size()));
        }
    }

    /** Taps the pulsing Next button: the next scene comes on top. */
    static void next(String scene) throws Exception {
        // Next must already be STATE_DONE before it is tapped, so an unfinished scene fails here
        // rather than in the wait for the next scene.
        assertEquals(BaseStoryWorld.STATE_DONE, ((Entity) field(BaseStoryWorld.class, StoryHost.world(), "nextButton")).getStatus());
        StoryHost.next();
        assertEquals(scene, StoryHost.scene(scene), StoryHost.until(StoryHost.scene(scene), 15));
    }
}
