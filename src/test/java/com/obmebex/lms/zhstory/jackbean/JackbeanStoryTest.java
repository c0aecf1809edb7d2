package com.obmebex.lms.zhstory.jackbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.storage.StorageFacade;
import com.obmebex.gdx.storage.json.JsonSerializer;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.data.ProgressData;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.jackbean.scene12.JackbeanScene12World;
import com.obmebex.lms.zhstory.jackbean.scene2.JackbeanScene2World;
import com.obmebex.lms.zhstory.jackbean.scene3.JackbeanScene3World;
import com.obmebex.lms.zhstory.jackbean.scene3.entity.MagicBeanDrag;
import com.obmebex.lms.zhstory.jackbean.scene4.JackbeanScene4World;
import com.obmebex.lms.zhstory.jackbean.scene7.JackbeanScene7World;
import com.obmebex.lms.zhstory.jackbean.scene8.JackbeanScene8World;
import com.obmebex.lms.zhstory.popup.scratch.PopupScratchTest;
import com.obmebex.lms.zhstory.popup.write.PopupWriteTest;
import com.obmebex.lms.zhstory.story.SceneTable;
import com.obmebex.lms.zhstory.ui.MenuHost;
import com.obmebex.lms.zhstory.ui.story.UiStoryGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JackbeanStoryTest {

    /** Per scene (SceneTable order): the animation names its code plays. */
    static final String[] ANIMATIONS = {
            "effect_1 effect_2 effect_4 effect_5 effect_6 magic_1 magic_2 magic_3 magic_idle2 magic_talk",
            "bg1 boy_talk_1 cloud_castle curtain jack_a m_a1 m_idle1 mom s1_boy_a1 s1_boy_idle3 spider worm_a1 worm_idle1", // scene1
            "bb_touchingbound bg2 boy_talk_2 brush bubblepop bucket bucket_1 bucket_2 butterfly butterfly_a c_l_eyelid_a c_r_eyelid_a cattle_a cattle_a1 cattle_idle1 cattle_idle5 cattlemoo clickmarket cloud disappearmap display_brush display_bucket effect_1 effect_2 effect_3 effect_4 flower flower_shrub foam_x jack_a map pourwater s1_boy_idle1 s2_boy_a1 select_bucket showmap tree", // scene2
            "apple apple_box bean bean_ beanbag beaninbag beans_box bird birdchirp boy_talk_2 c_l_eyelid_a c_r_eyelid_a cattle_a cattle_idle5 cattle_run cattle_talk cattlemoo click clickbeanbasket cloud d_1_idle1 idle jack_a loop potato potato_box s10_boy_idle s1_boy_idle1 s1_boy_idle4 s3_boy_a1 s3_boy_run settle shrub straw straw_a tree uncle uncle_a1 uncle_idle1 unsettle walk d_1", // scene3
            "bg1 boy_talk_1 cloud_castle curtain jack_a magicbean_bag mom s4_boy_a1 s4_boy_idle1 s4_boy_idle2 s4_boy_stand s4_m_a1 s4_m_idle1 spider throwbagout worm_a1 worm_idle1", // scene11
            "beangrowup boy_talk_2 cloud digging digging_back digsoil effect_1 effect_2 effect_3 effect_4 effect_5 event fx_1 growing idle jack_a magicbeans s1_boy_run s5_boy_idle shovel shrub throwseedin tree unsettle walk watering waterplant", // scene4
            "bg1 bg2 bg5 boy_talk_2 climbstem cloud jack_a jack_b s5_boy_a1 s6_boy_idle1 shrub tree vine b_1", // scene5
            "boy_talk_2 climbstem cloud_a cloud_b flag_a flag_b flag_c flag_d jack_a jack_b s6_boy_drop s6_boy_idle1 s6_cloud_a s6_cloud_b s6_flag_a1 s6_flag_b1 s6_flag_c1 s6_flag_d1 s6_vine_big s6_vine_rattan vine_idle vine_rattan b_1", // scene6
            "7_giant_a1 bi boy_talk_2 character1 closecoincabinet cloud coinbagaway coininbag curtain desk_gold door door2 giant_idle1 giant_sh giant_sh_idle1 giantplaycoins gold house_a idle idle2 idle3 jack_b jackbean5 magicbean opencoincabinet outside picture s1_jack_a s6_boy_idle1 s7_curtain s7_desk_gold s7_door s7_giant s7_gold s7_outside s7_picture s8_boy_a1 s8_boy_a2 s8_boy_a4 s8_boy_idle1 s9_boy_run_1 s_gold_ scene1 shrub tree vine", // scene7
            "bg1 boy_talk_2 cloud_castle curtain jack_a m_idle1 m_idle3 mom putbagontable1 s4_m_talk_2 s7_boy_a11 s7_boy_idle11 spider worm_a1 worm_idle1", // scene16
            "8_giant_a1 8_giant_a2 bg1 bg10 bg6 bg9 boy_talk_2 c_a1 c_a2 c_body c_crest c_eye c_eyelid_a c_idle1 c_idle2 c_m_a c_m_b c_wing clickhenbasket cloud curtain egg_a giant_idle1 giant_idle4 giant_sh giant_sh_idle1 henlayegg house_a jack_b knockthetabke open outside picture right s1_jack_a s6_boy_idle1 s7_cage_b s7_cage_right s7_chicken s7_curtain s7_giant s7_outside s7_picture s8_boy_a1 s8_boy_a2 s8_boy_idle1 s9_boy_run_2 scene1 show shrub start tree vine wrong", // scene8
            "bg1 boy_talk_2 cloud_castle curtain jack_a jack_b m_idle3 mom puthenontable s4_m_talk_2 s8_boy_a31 s8_boy_idle31 s8_boy_idle32 spider worm_a1 worm_idle1", // scene15
            "climbstem cloud_a cloud_b flag_a flag_b flag_c flag_d jack_a jack_b s6_boy_drop s6_boy_idle1 s6_cloud_a s6_cloud_b s6_flag_a1 s6_flag_b1 s6_flag_c1 s6_flag_d1 s6_vine_big s6_vine_rattan vine_idle vine_rattan b_1", // scene17
            "bg1 bg2 boy_talk_2 curtain gi_m_a gi_m_e giant_chase giant_idle1 giant_idle2 giant_idle3 giant_idle5 giant_run giant_sh giant_sh_idle1 giant_wake jack_b jackplayharp knockthetabke outside picture s10_boy_run s1_jack_a s6_boy_idle1 s7_curtain s7_giant s7_harp s7_outside s7_picture s8_boy_a1 s8_boy_a2 s8_boy_idle1 s8_boy_run s9_boy_a1 s9_boy_a2 s9_boy_idle1", // scene9
            "background_position boy_talk_1 fg foreground_position gi_m_a gi_m_e run s10_boy_run s10_giant s1_jack_a scrollroad", // scene10
            "axe bg4 boy_talk_1 boy_talk_2 choptree climbstem cloud giant giant_drop jack_a jack_b jackbean2 jackbean7 monsterfalldown s8_boy_idle1 s9_boy_idle1 shrub tree unsettle vine b_3", // scene12
            "boy_talk_2 effect m_idle2 mom s13_boy_idle s1_jack_a s4_m_talk_2 sc13_curtain", // scene13
            "boy effect end finishwords flower waterplant", // scene14
    };

    /**
     * The paid story from its menu entry through all its scenes in SceneTable's order: each scene that waits for the child
     * is played (drags, taps, its popups) to its free play, its last phase, and handed on by Next (scenes 5 and 17 hand on
     * by themselves); the end's home button goes back to the story menu.
     */
    @Test
    public void storyRunsThroughAllScenesInSceneTableOrder() throws Exception {
        StoryHost.start("jackbean");
        String[] scenes = SceneTable.getScenes("jackbean");
        // The board's animations also go to the woodboard_a and opening skeletons written below.
        String[] board = ANIMATIONS[0].split(" ");
        for (int i = 0; i < ANIMATIONS.length; i++) { // the launcher readies a scene's art ahead of it
            art(scenes[i], ANIMATIONS[i]);
        }
        // Entries 0 to 5 are images foam_xa to foam_xf with an empty path. Entries 6 to 8 are
        // skeletons s3_mb_a to s3_mb_c; for example, i = 7 gives s3_mb_b under /jackbean/scene3/.
        AssetInfo[] extra = new AssetInfo[9]; // what scenes 2 and 3 load by name: foam regions, the magic beans
        for (int i = 0; i < 9; i++) {
            extra[i] = i < 6 ? new AssetInfo("foam_x" + (char) ('a' + i), "IMAGE", "")
                    : new AssetInfo("s3_mb_" + (char) ('a' + i - 6), "SPINE", "/jackbean/scene3/s3_mb_" + (char) ('a' + i - 6) + ".skel");
        }
        // These go to scene2's folder with the animations d_1 and d_1_idle1.
        StoryHost.art(extra, "jackbean/scene2", new String[] {"d_1", "d_1_idle1"});
        new PlaceholderArt(FileType.Local).spine("woodboard_a", board).spine("opening", board)
                .parts("woodboard_a", new String[0], "woodboard_b", "beans").write(new AssetInfo[] {
                        new AssetInfo("woodboard_a", "SPINE", "woodboard_a.skel"), new AssetInfo("opening", "SPINE", "opening.skel")},
                        "popup/start/board");
        PopupWriteTest.art("jackbean5", "1", null);
        PopupScratchTest.art("jackbean7", "jackbean2");
        StoryHost.images("image/home.png");
        for (int i = 1; i <= 5; i++) {
            StoryHost.images("word/black/jackbean" + i + ".png");
        }
        StoryHost.open("jackbean");
        assertEquals(scenes[0], StoryHost.scene(scenes[0]), StoryHost.until(StoryHost.scene(scenes[0]), 15));
        for (int i = 1; i < ANIMATIONS.length; i++) {
            // For i == 1 the board is not played, and `play` is not called. For any other i,
            // `play` runs scene i - 1 first. Only when it does not hand on by itself does the test
            // wait for its last phase and press Next.
            if (i == 1 || !play(scenes[i - 1])) { // a scene that doesn't hand on by itself runs to its free play, then Next:
                // The index of the last phase, the free play.
                int last = ((java.util.List<?>) field("phases")).size() - 1;
                if (i == 1) {
                    StoryHost.until(null, 10); // the board's opening
                } else {
                    // `await` gives up silently after 25 s, so the assertion below is what fails
                    // when the scene stalls.
                    await(last);
                    assertEquals(scenes[i - 1], last, phaseIndex());
                }
                StoryHost.next(); // a first tap wakes the button, a second one (half a second on) goes on
                Thread.sleep(500);
                StoryHost.next();
            }
            assertEquals(scenes[i], StoryHost.scene(scenes[i]), StoryHost.until(StoryHost.scene(scenes[i]), 15));
        }
        assertEquals(UiStoryGame.getInstance(), StoryHost.home()); // the end's home button goes back to the story menu
        ProgressData saved = StorageFacade.get("progress", ProgressData.class); // the results of scenes 7 and 12, in their place
        // The progress is read back from storage under "progress".
        assertEquals(16, saved.getLessonProgress("jackbean"));
        // In SceneTable order, index 8 is scene7 and index 15 is scene12.
        for (int index : new int[] {8, 15}) {
            assertTrue(JsonSerializer.serialize(saved), JsonSerializer.serialize(saved).contains("jackbean/" + index + ":100"));
        }
    }

    /** Plays a scene as a child would, up to where it hands on; true if it goes to the next scene by itself. */
    private static boolean play(String scene) throws Exception {
        switch (scene) {
            case "jackbean.scene2": {
                JackbeanScene2World world = (JackbeanScene2World) StoryHost.world();
                Vector2 cattle = box(world.cattle);
                await(4);
                // There are 400 points on a 20 x 20 grid, 60 apart, from root - 570 to root + 570
                // (-570 + 60 * 19 = 570). They lie inside the 1200-wide box that `box` gives the
                // cow.
                float[] scrub = new float[2 * 400]; // the brush scrubbed all over the cow: foam where no foam is yet
                for (int i = 0; i < 400; i++) {
                    scrub[2 * i] = cattle.x - 570 + 60 * (i % 20);
                    scrub[2 * i + 1] = cattle.y - 570 + 60 * (i / 20);
                }
                drag(world.brush, scrub);
                await(6);
                // The point is 300, 200 shifted by the world's offset.
                drag(world.selectBucket, 300 + world.getOffsetX(), 200 + world.getOffsetY()); // the bucket poured over the cow
                StoryHost.until(null, 5);
                await(10);
                Vector2 market = box(world.map);
                // The point is 10 px up and right of the map's root, inside the box that `box`
                // gave it.
                drag(world.map, market.x + 10, market.y + 10); // the map's market
                StoryHost.until(null, 5);
                break;
            }
            case "jackbean.scene3": {
                JackbeanScene3World world = (JackbeanScene3World) StoryHost.world();
                await(8);
                drag(world.beansBox, world.beansBox.getCenterX(), world.beansBox.getCenterY() - 100); // the beans are the answer
                await(10); // the beans shown
                for (MagicBeanDrag bean : world.magicBeans) { // each magic bean into the bag
                    drag(bean, bean.getCenterX() + 30, bean.getCenterY());
                }
                StoryHost.until(null, 5);
                break;
            }
            case "jackbean.scene4": { // the shovel, the beans, the soil, the watering can, each to the yard
                JackbeanScene4World world = (JackbeanScene4World) StoryHost.world();
                StoryEntity[] tools = {world.digging, world.magicBeans, world.diggingBack, world.watering};
                for (int i = 0; i < tools.length; i++) {
                    // Each tool waits for its own phase: 6, 10, 14 and 16.
                    await(new int[] {6, 10, 14, 16}[i]);
                    if (i == 1) { // the beans let go short of the yard: the scene waits
                        // The beans are dropped 30 right and 50 below their centre, short of the
                        // yard; the phase must stay at 10 before the real drop.
                        drag(tools[i], tools[i].getCenterX() + 30, tools[i].getCenterY() - 50);
                        assertEquals(10, phaseIndex());
                    }
                    drag(tools[i], 600 + world.getOffsetX(), 400 + world.getOffsetY());
                }
                break;
            }
            case "jackbean.scene7": {
                JackbeanScene7World world = (JackbeanScene7World) StoryHost.world();
                await(11);
                // One tap on each of the first GOLD_COUNT cabinet slots.
                for (int i = 0; i < JackbeanScene7World.GOLD_COUNT; i++) { // the cabinet's gold drawers
                    StoryHost.tap(world.cabinetSlots[i]);
                }
                await(14); // the popup to make the bag
                popup();
                PopupWriteTest.play();
                break;
            }
            case "jackbean.scene8": {
                JackbeanScene8World world = (JackbeanScene8World) StoryHost.world();
                await(9);
                StoryEntity cage = world.cageEntities[world.cageEntities.length - 1]; // the cage with the hen
                drag(cage, cage.getCenterX() + 20, cage.getCenterY());
                break;
            }
            case "jackbean.scene12": {
                JackbeanScene12World world = (JackbeanScene12World) StoryHost.world();
                await(4); // the popup to find the words
                popup();
                PopupScratchTest.play();
                await(5);
                drag(world.axe, world.axe.getCenterX() - 200, world.axe.getCenterY() - 100); // the axe to the bean stalk
                break;
            }
            default:
        }
        // Only scene5 and scene17 go on by themselves. Every other scene, played or not, waits for
        // Next.
        return scene.endsWith("scene5") || scene.endsWith("scene17");
    }

    /** After a second (the part shows), a finger put on it, moved through world points (x, y, ...) a frame apart, lifted. */
    private static void drag(Entity part, float... points) throws Exception {
        MenuHost.gl.frames(60);
        // A part whose touch bound is not a Rectangle is grabbed at the middle of its own position
        // and size.
        Rectangle bound = part.getTouchBound() instanceof Rectangle ? (Rectangle) part.getTouchBound()
                : new Rectangle(part.getX(), part.getY(), part.getWidth(), part.getHeight());
        Vector2 at = MenuHost.screen(part.getWorld(), bound.x + bound.width / 2, bound.y + bound.height / 2);
        MenuHost.gl.touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        // The points come in x, y pairs; an odd count throws ArrayIndexOutOfBoundsException. With
        // no points the finger lifts where it went down.
        for (int i = 0; i < points.length; i += 2) {
            MenuHost.gl.frames(1);
            at = MenuHost.screen(part.getWorld(), points[i], points[i + 1]);
            MenuHost.gl.touch(MotionEvent.ACTION_MOVE, at.x, at.y);
        }
        // There is no frame between the last move and the lift.
        MenuHost.gl.touch(MotionEvent.ACTION_UP, at.x, at.y);
        MenuHost.gl.frames(60);
    }

    /** Gives a part's "bb_touchingbound" slot a hit box 1200 wide round its root; returns the root's world point. */
    private static Vector2 box(StoryEntity part) {
        Skeleton skeleton = part.getSpineEntity().getSkeleton();
        // Updated first so the root bone's world position returned below is current.
        skeleton.updateWorldTransform();
        BoundingBoxAttachment box = new BoundingBoxAttachment("bb_touchingbound");
        // These are four corners, eight floats, of a square 600 out from the root each way, so
        // 1200 wide.
        box.setVertices(new float[] {-600, -600, 600, -600, 600, 600, -600, 600});
        box.setWorldVerticesLength(8);
        // This throws if the skeleton lacks the slot; `art` gives every placeholder skeleton
        // "bb_touchingbound" through SLOTS.
        int slot = skeleton.getData().findSlot("bb_touchingbound").getIndex();
        skeleton.getData().getDefaultSkin().addAttachment(slot, "bb_touchingbound", box);
        skeleton.getSlots().get(slot).setAttachment(box);
        return new Vector2(skeleton.getRootBone().getWorldX(), skeleton.getRootBone().getWorldY());
    }

    /** Frames until the top scene has gone on to the given phase (at most 25 s). */
    private static void await(int phase) throws Exception {
        // 250 rounds of 6 frames are 1500 frames, 25 s at 60 frames a second. It returns without
        // failing if the phase is never reached.
        for (int i = 0; i < 250 && phaseIndex() < phase; i++) {
            MenuHost.gl.frames(6);
        }
    }

    /** Frames until the top scene has opened a popup (its art loads on a thread: at most 10 s, and 5 s of real time). */
    private static void popup() throws Exception {
        // 100 rounds of 6 frames are 10 s of game time, and 100 sleeps of 50 ms are 5 s of real
        // time. It returns without failing if no popup opens.
        for (int i = 0; i < 100 && GameLauncher.getInstance().getPopups().isEmpty(); i++) {
            MenuHost.gl.frames(6);
            Thread.sleep(50);
        }
    }

    private static int phaseIndex() throws Exception {
        // This unboxes the Integer; it throws if the field is null.
        return (Integer) field("phaseIndex");
    }

    /** A field of the top story world. */
    private static Object field(String name) throws Exception {
        // The field is looked up on BaseStoryWorld itself, so it must be declared there, not in a
        // scene's subclass.
        java.lang.reflect.Field field = BaseStoryWorld.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(StoryHost.world());
    }

    /** Slots the scenes show, empty or hit-test; every placeholder skeleton has them and the bone they turn. */
    static final String[] SLOTS = {"bb_touchingbound", "c_l_eyelid_a", "c_r_eyelid_a", "gi_m_a:gi_m_a:gi_m_e", "magicbean_bag",
            "fx_1", "egg_a", "bi", "c_body", "c_wing", "c_m_a", "c_m_b", "c_crest", "c_eye", "c_eyelid_a", "s_gold_a", "s_gold_b",
            "s_gold_c", "s_gold_d", "s_gold_e"};

    /** Placeholder art for a scene's table; skeletons shared by scenes carry every scene's animation names. */
    private static void art(String scene, String animations) throws Exception {
        AssetInfo[] table = (AssetInfo[]) Class.forName("com.obmebex.lms.zhstory." + scene + ".AssetInfo").getField("data").get(null);
        PlaceholderArt art = new PlaceholderArt(FileType.Local);
        for (AssetInfo asset : table) {
            // Assets whose path starts with "/" get every scene's animation names; the others get
            // only their own scene's names.
            art.spine(asset.name, (asset.path.startsWith("/") ? String.join(" ", ANIMATIONS) : animations).split(" "))
                    .parts(asset.name, new String[] {"bone86"}, SLOTS);
        }
        art.write(table, scene.replace('.', '/'));
    }
}
