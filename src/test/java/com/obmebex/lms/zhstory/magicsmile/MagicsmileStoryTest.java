package com.obmebex.lms.zhstory.magicsmile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.magicsmile.scene1.MagicsmileScene1World;
import com.obmebex.lms.zhstory.magicsmile.scene2.MagicsmileScene2World;
import com.obmebex.lms.zhstory.magicsmile.scene3.MagicsmileScene3World;
import com.obmebex.lms.zhstory.magicsmile.scene4.MagicsmileScene4World;
import com.obmebex.lms.zhstory.magicsmile.scene5.MagicsmileScene5World;
import com.obmebex.lms.zhstory.magicsmile.scene6.MagicsmileScene6World;
import com.obmebex.lms.zhstory.magicsmile.scene7.MagicsmileScene7World;
import com.obmebex.lms.zhstory.popup.start.game1.PopupStartGame1World;
import com.obmebex.lms.zhstory.popup.start.game2.PopupStartGame2World;
import com.obmebex.lms.zhstory.popup.start.game7.PopupStartGame7World;
import com.obmebex.lms.zhstory.popup.machine.PopupMachineTest;
import com.obmebex.lms.zhstory.popup.write.PopupWriteTest;
import com.obmebex.lms.zhstory.ui.MenuHost;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lms.zhstory.story.SceneTable;

import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagicsmileStoryTest {

    // every name the scenes play or wait for; no "grandpa_idle7": with half-second voices the grandpa's greeting ends while
    // he still walks in (scene5), and his arrival's idle would cut that transition short
    static final String[] ANIMATIONS = ("text_card_approach text_card_idle1 text_card_closed_field lmage_card_approach lmage_card_idle1 "
            + "lmage_card_closed_field text1_card_approach text1_card_click text1_card_closed_field effect effect_10_0 "
            + "effect_10_2 effect_10_4 effect_10_6 effect_10_8 effect_10_10 change effect_1 lmage_card_idle2 "
            + "lmage_card_idle3 lmage_card_idle4 lmage_card_idle5 lmage_card_idle6 lmage_card_idle7 lmage_card_idle8 "
            + "lmage_card_idle9 lmage_card_idle10 lmage_card_effect_1 lmage_card_effect_2 lmage_card_effect_3 "
            + "lmage_card_effect_4 lmage_card_effect_5 lmage_card_change_1 lmage_card_change_2 lmage_card_change_3 "
            + "lmage_card_change_4 lmage_card_change_5 rain curtain b_a1 b_idle1 b_idle2 b_idle3 m_a1 m_idle1 m_idle2 "
            + "m_idle4 m_idle7 m_idle8 m_run m_idle3 rain_fx plant b_run g_a1 g_idle1 g_talk_1 b_smile g_a2 g_idle2 "
            + "opendoor courier_a1 courier_idle1 box1 box2 box3 box_cat_open box_cat_a1 box_cat_idle1 g_idle3 "
            + "courier_change_a1 courier_change_idle1 grandpa_run_1 dog_a1 dog_a5 courier_idle2 dog_smile dog_idle17 "
            + "courier_a2 grandpa_idle1 dog_a6 grandpa_idle2 grandpa_idle6 rinse dog_idle2 dog_idle6 dog_a2 dog_idle3 "
            + "grandpa_run_3 grandpa_run_4 grandpa_idle4 dog_a3 dog_idle5 grandpa_idle5 grandpa_idle3 grandpa_run_2 "
            + "dog_run tree shrub personnel_idle1 personnel_idle2 personnel_idle3 placards placards_stop placards_go "
            + "red_light green_light bg1 bg2 bg3 m_idle5 m_idle6 b_idle4 pupil1_run1 pupil1_run2 pupil1_run3 "
            + "pupil1_idle1 pupil1_idle2 pupil1_idle3 pupil1_idle4 pupil1_happy pupil2_run1 pupil2_run2 pupil2_run3 "
            + "pupil2_idle1 pupil2_idle2 pupil2_idle3 pupil2_idle4 pupil2_happy pupil3_run1 pupil3_run2 pupil3_run3 "
            + "pupil3_idle1 pupil3_idle2 pupil3_idle3 pupil3_idle4 pupil3_happy").split(" ");
    static final String[] EVENTS = {"appear", "disappear"};
    static final String[] SLOTS = ("cao grass yun2 cao1 mu1 mu2 bao1 yun1 dx_l_e dx_r_e dx_w shi2 huo2 cao2 cao3 dx_wa dx_wb dx_wc dx_wd "
            + "dx_we dx_wf dx_wg dx_wh dx_wi bb_towel_1 bb_towel_2 bb_towel_3 bb_towel_4 bb_towel_5 bb_towel_6 "
            + "bb_towel_7 bb_towel_8 bb_towel_9 bb_stop bb_go").split(" ");

    static void art(AssetInfo[] table, String path) {
        boolean big = path.startsWith("magicsmile"); // the story's parts big enough for its collision paddings
        PlaceholderArt art = new PlaceholderArt(FileType.Local).size(big ? 320 : 32, big ? 240 : 24);
        for (AssetInfo asset : table) {
            art.spine(asset.name, ANIMATIONS, EVENTS).parts(asset.name, new String[] {"dog", "boy", "bone98", "bone99", "bone100"}, SLOTS);
        }
        art.write(table, path);
    }

    /** A finger's drag in world coordinates through the given points (x, y, x, y...), in short steps. */
    static void drag(GameWorld world, float... path) throws Exception {
        MenuHost.gl.touch(MotionEvent.ACTION_DOWN, MenuHost.screen(world, path[0], path[1]).x, MenuHost.screen(world, path[0], path[1]).y);
        for (int p = 2; p < path.length; p += 2) {
            for (int i = 1; i <= 10; i++) {
                Vector2 point = MenuHost.screen(world, path[p - 2] + (path[p] - path[p - 2]) * i / 10, path[p - 1] + (path[p + 1] - path[p - 1]) * i / 10);
                MenuHost.gl.touch(MotionEvent.ACTION_MOVE, point.x, point.y);
                MenuHost.gl.frames(2);
            }
        }
        Vector2 point = MenuHost.screen(world, path[path.length - 2], path[path.length - 1]);
        MenuHost.gl.touch(MotionEvent.ACTION_UP, point.x, point.y);
        MenuHost.gl.frames(2);
    }

    /** Moves a part clear of the placeholders that all stand on one spot; returns the centre of its touch area. */
    static Vector2 clear(Entity part) throws Exception {
        Vector2 to = new Vector2(1050, 650);
        Vector2 centre = ((Rectangle) part.getTouchBound()).getCenter(new Vector2());
        part.setPosition(part.getX() + to.x - centre.x, part.getY() + to.y - centre.y);
        MenuHost.gl.frames(1);
        return ((Rectangle) part.getTouchBound()).getCenter(new Vector2()); // a bobbing part is back on its way
    }

    /** Drags a part, moved clear, onto another part's centre. */
    static void drag(GameWorld world, Entity part, Entity target) throws Exception {
        Vector2 from = clear(part);
        Vector2 to = ((Rectangle) target.getTouchBound()).getCenter(new Vector2());
        drag(world, from.x, from.y, to.x, to.y);
    }

    /** Runs frames until the top scene reaches its free play: its last phase, waiting for taps. */
    static void freePlay() throws Exception {
        Field phases = BaseStoryWorld.class.getDeclaredField("phases");
        phases.setAccessible(true);
        List<?> list = (List<?>) phases.get(StoryHost.world());
        assertEquals(list.get(list.size() - 1), phase(InteractionPhase.class, null));
    }

    /** Writes a bounding box (x, y, width, height in the skeleton) in place of a placeholder slot's region. */
    static void box(String skeleton, String slot, int x, int y, int w, int h) {
        FileHandle file = Gdx.files.local(skeleton);
        file.writeString(file.readString().replace("\"" + slot + "\":{\"width\":320,\"height\":240}", "\"" + slot
                + "\":{\"type\":\"boundingbox\",\"vertexCount\":4,\"vertices\":[" + x + "," + y + "," + (x + w) + "," + y + ","
                + (x + w) + "," + (y + h) + "," + x + "," + (y + h) + "]}"), false);
    }

    /** Runs frames until the top scene's current phase is another one of the given type (at most 20 s); returns it. */
    static Object phase(Class<?> type, Object previous) throws Exception {
        Field phases = BaseStoryWorld.class.getDeclaredField("phases");
        Field index = BaseStoryWorld.class.getDeclaredField("phaseIndex");
        phases.setAccessible(true);
        index.setAccessible(true);
        Object phase = null;
        for (int i = 0; i < 200 && (phase == null || phase == previous || !type.isInstance(phase)); i++) {
            MenuHost.gl.frames(6);
            phase = ((List<?>) phases.get(StoryHost.world())).get(index.getInt(StoryHost.world()));
        }
        assertTrue(type.getSimpleName() + " " + index.getInt(StoryHost.world()) + " " + phase, type.isInstance(phase) && phase != previous);
        return phase;
    }

    /** Runs frames until a popup is open (at most the given seconds). */
    static void popup(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10 && GameLauncher.getInstance().getPopups().isEmpty(); i++) {
            MenuHost.gl.frames(6);
        }
    }

    /** In the scene's free play (its last phase, waiting for taps), taps the Next button until the named scene is on. */
    static void next(String scene) throws Exception {
        freePlay();
        for (int i = 0; i < 4 && GameLauncher.getInstance().getTopGame() != StoryHost.scene(scene); i++) {
            StoryHost.next();
            Thread.sleep(500);
        }
        assertEquals(scene, StoryHost.scene(scene), StoryHost.until(StoryHost.scene(scene), 15));
    }

    @Test
    public void storyRunsThroughItsScenesInSceneTableOrder() throws Exception {
        StoryHost.start("magicsmile");
        String[] scenes = SceneTable.getScenes("magicsmile");
        for (String scene : scenes) {
            art((AssetInfo[]) Class.forName("com.obmebex.lms.zhstory." + scene + ".AssetInfo").getField("data").get(null),
                    scene.replace('.', '/'));
        }
        art(new AssetInfo[] {new AssetInfo("glasspower", "SPINE", "/spine/glasspower.skel"),
                new AssetInfo("gemlight_fx2", "SPINE", "/spine/gemlight_fx2.skel")}, "");
        Gdx.files.local("wordwrite/choices.txt").writeString("threepig1,threepig2,threepig3\nthreepig4,threepig5,threepig6\n", false);
        art(new AssetInfo[] {new AssetInfo("arrow", "IMAGE", "")}, "popup/start/game2");
        PopupWriteTest.art("magicsmile1", "2", null);
        PopupMachineTest.art("magicsmile4", "2", null);
        for (int i = 0; i < 9; i++) { // the towel's nine wiping areas on the dog
            box("magicsmile/scene4/dog_a.json", "bb_towel_" + (i + 1), -160 + i % 3 * 107, -120 + i / 3 * 80, 107, 80);
        }
        box("magicsmile/scene5/coordinator.json", "bb_stop", -160, -120, 160, 240); // the placard's two sides
        box("magicsmile/scene5/coordinator.json", "bb_go", 0, -120, 160, 240);
        StoryHost.images("magicsmile/scene1/magicsmile1.png");
        for (int i = 1; i <= 6; i++) {
            StoryHost.images("popup/start/game2/image_threepig" + i + ".png");
            Gdx.files.local("popup/start/game2/trace_threepig" + i + ".txt").writeString("<svg><line x1=\"450\" y1=\"400\" x2=\"750\" y2=\"400\"/></svg>", false);
            Gdx.files.local("popup/start/game2/curve_type_threepig" + i + ".txt").writeString("1\n", false);
            StoryHost.images("wordwrite/threepig" + i + ".png");
            for (String game : new String[] {"game0", "game1", "game2"}) {
                StoryHost.images("popup/start/" + game + "/threepig" + i + ".png");
            }
        }
        StoryHost.open("magicsmile");
        assertEquals(scenes[0], StoryHost.scene(scenes[0]), StoryHost.until(StoryHost.scene(scenes[0]), 15));
        next(scenes[1]); // after five word cards

        StoryHost.until(null, 6); // the board's opening, up to the first cards
        PopupStartGame1World game1 = (PopupStartGame1World) StoryHost.world();
        for (int round = 0; round < PopupStartGame1World.ROUND_COUNT; round++) { // three cards of the round's word
            for (int i = 0; i < 100 && !(game1.isInputEnabled() && game1.currentTag.equals(PopupStartGame1World.STORY_NAME + (round + 1))); i++) {
                MenuHost.gl.frames(6); // up to the round's word
            }
            StoryHost.until(null, 2); // its cards come in
            for (StoryEntity card : game1.cards) {
                if (card.getTag().equals(game1.currentTag)) {
                    StoryHost.tap(card);
                }
            }
            StoryHost.until(null, 3);
        }
        assertEquals(scenes[2], StoryHost.scene(scenes[2]), StoryHost.until(StoryHost.scene(scenes[2]), 15));

        PopupStartGame2World game2 = (PopupStartGame2World) StoryHost.world();
        for (int page = 0; page < PopupStartGame2World.STORY_COUNT; page++) { // trace the word's stroke with the arrow
            StoryHost.until(null, 3);
            Vector2 from = game2.pathPoints.get(0);
            Vector2 to = game2.pathPoints.get(game2.pathPoints.size() - 1);
            drag(game2, from.x, from.y, to.x + 10, to.y);
            StoryHost.until(null, 5);
        }
        assertEquals(scenes[3], StoryHost.scene(scenes[3]), StoryHost.until(StoryHost.scene(scenes[3]), 15));

        phase(InteractionPhase.class, null); // the opening dialogues
        StoryHost.until(null, 1); // the cards fly in
        PopupStartGame7World game7 = (PopupStartGame7World) StoryHost.world();
        for (StoryEntity card : game7.cardEntities) { // each word card onto the board it names
            drag(game7, card, game7.boardEntities[Arrays.asList(PopupStartGame7World.PIG_NAMES).indexOf(card.getUserData())]);
        }
        assertEquals(scenes[4], StoryHost.scene(scenes[4]), StoryHost.until(StoryHost.scene(scenes[4]), 15));
        assertEquals(scenes[5], StoryHost.scene(scenes[5]), StoryHost.until(StoryHost.scene(scenes[5]), 15));

        MagicsmileScene1World scene1 = (MagicsmileScene1World) StoryHost.world();
        popup(40); // the opening dialogues, up to the raincoat's word to write
        PopupWriteTest.play();
        phase(MagicsmileScene1World.ResumeStep.class, null); // the smile settles, the boy admires the raincoat
        drag(scene1, scene1.smileActor, scene1.boy);
        next(scenes[6]);

        MagicsmileScene2World scene2 = (MagicsmileScene2World) StoryHost.world();
        phase(MagicsmileScene2World.GirlTouchPhase.class, null); // the opening dialogues
        StoryHost.until(null, 2); // the smile floats up
        drag(scene2, scene2.heart, scene2.girl); // the smile onto the girl
        next(scenes[7]);

        MagicsmileScene3World scene3 = (MagicsmileScene3World) StoryHost.world();
        phase(MagicsmileScene3World.BoxTapPhase.class, null); // the courier brings the parcel, up to the boxes
        StoryHost.tap(scene3.boxes[MagicsmileScene3World.SPECIAL_BOX_INDEX]);
        phase(MagicsmileScene3World.BoxOpenPhase.class, null);
        StoryHost.tap(scene3.box); // the box that opens
        Object smile = phase(MagicsmileScene3World.DragToCourierPhase.class, null); // the kitten, up to the smile for the courier
        StoryEntity parcel = scene3.boxes[MagicsmileScene3World.SPECIAL_BOX_INDEX]; // tapped again, out of the smile's way
        parcel.setPosition(150, 150);
        MenuHost.gl.frames(1);
        Vector2 at = ((Rectangle) parcel.getTouchBound()).getCenter(new Vector2());
        MenuHost.tap(MenuHost.gl, MenuHost.screen(scene3, at.x, at.y));
        MenuHost.gl.frames(60); // the story stays
        assertEquals(smile, phase(MagicsmileScene3World.DragToCourierPhase.class, null));
        drag(scene3, scene3.heart, scene3.courier);
        next(scenes[8]);

        MagicsmileScene4World scene4 = (MagicsmileScene4World) StoryHost.world();
        Object tool = phase(MagicsmileScene4World.ToolInteraction.class, null); // the courier's smile floats up
        drag(scene4, scene4.heartEntity, scene4.dogEntity);
        tool = phase(MagicsmileScene4World.ToolInteraction.class, tool); // the dog's smile floats up
        drag(scene4, scene4.heartEntity, scene4.grandpaEntity);
        popup(20); // the grandpa's word to pick
        PopupMachineTest.play();
        for (StoryEntity part : new StoryEntity[] {scene4.soapEntity, scene4.pipesEntity, scene4.clothEntity}) {
            tool = phase(MagicsmileScene4World.ToolInteraction.class, tool); // soap, rinse, (dry,) raincoat
            StoryHost.until(null, 1);
            if (part == scene4.clothEntity) { // the towel wipes the dog's nine areas, then rests on it
                Vector2 from = clear(scene4.towelEntity);
                drag(scene4, from.x, from.y, 493, 320, 600, 320, 707, 320, 707, 400, 600, 400, 493, 400, 493, 480, 600, 480, 707, 480, 600, 400);
                tool = phase(MagicsmileScene4World.ToolInteraction.class, tool);
                StoryHost.until(null, 1);
            }
            drag(scene4, part, scene4.dogEntity);
        }
        next(scenes[9]);

        MagicsmileScene5World scene5 = (MagicsmileScene5World) StoryHost.world();
        phase(MagicsmileScene5World.DragPhase.class, null); // the grandpa's smile for the coordinator
        drag(scene5, scene5.heartEntity, scene5.coordinatorEntity);
        phase(MagicsmileScene5World.TrafficLightPhase.class, null);
        Vector2 placard = clear(scene5.coordinatorEntity);
        for (int side : new int[] {-80, 80, -80, 80}) { // the placard's side for each light: stop, go, stop, go
            drag(scene5, placard.x + side, placard.y);
            StoryHost.until(null, 1);
        }
        next(scenes[10]);

        MagicsmileScene6World scene6 = (MagicsmileScene6World) StoryHost.world();
        phase(MagicsmileScene6World.PupilPlacePhase.class, null); // each pupil onto its number
        for (StoryEntity pupil : scene6.pupils) {
            Vector2 from = clear(pupil);
            drag(scene6, from.x, from.y, from.x + 600 - pupil.getX(), from.y + 400 - pupil.getY());
        }
        phase(MagicsmileScene6World.HeartDragPhase.class, null); // the coordinator's smile for the pupils
        Vector2 from = clear(scene6.heart);
        Vector2 to = ((Rectangle) scene6.pupils[0].getTouchBound()).getCenter(new Vector2());
        drag(scene6, from.x, from.y, to.x, to.y);
        next(scenes[11]);
        MagicsmileScene7World scene7 = (MagicsmileScene7World) StoryHost.world();
        freePlay(); // the pupils' smiles have come in as hearts
        assertEquals(0, scene7.hearts[0].getVisibility());
        next(scenes[12]);
        freePlay(); // the last scene ends in its free play
    }

    @Test
    public void aCorrectCardTappedAgainCountsOnce() throws Exception {
        StoryHost.start("magicsmile");
        String[] scenes = SceneTable.getScenes("magicsmile");
        art((AssetInfo[]) Class.forName("com.obmebex.lms.zhstory." + scenes[1] + ".AssetInfo").getField("data").get(null),
                scenes[1].replace('.', '/'));
        art(new AssetInfo[] {new AssetInfo("glasspower", "SPINE", "/spine/glasspower.skel"),
                new AssetInfo("gemlight_fx2", "SPINE", "/spine/gemlight_fx2.skel")}, "");
        Gdx.files.local("wordwrite/choices.txt").writeString("threepig1,threepig2,threepig3\nthreepig4,threepig5,threepig6\n", false);
        for (int i = 1; i <= 6; i++) {
            StoryHost.images("wordwrite/threepig" + i + ".png", "popup/start/game1/threepig" + i + ".png");
        }
        Analytics.getInstance().start("magicsmile"); // as the story's scene list would stand at game1
        Analytics.getInstance().sceneIndex = 1;
        GameLauncher.getInstance().pushGame(StoryHost.scene(scenes[1]));
        assertEquals(scenes[1], StoryHost.scene(scenes[1]), StoryHost.until(StoryHost.scene(scenes[1]), 15));
        PopupStartGame1World game1 = (PopupStartGame1World) StoryHost.world();
        for (int i = 0; i < 200 && !game1.isInputEnabled(); i++) { // the board's opening, up to the first cards
            MenuHost.gl.frames(6);
        }
        StoryEntity card = null;
        for (StoryEntity c : game1.cards) {
            card = c.getTag().equals(game1.currentTag) ? c : card;
        }
        for (int i = 0; i < PopupStartGame1World.CORRECT_TARGET; i++) { // one of the word's three cards, three times
            StoryHost.tap(card);
        }
        StoryHost.until(null, 3);
        assertEquals(0, game1.roundIndex);
    }
}
