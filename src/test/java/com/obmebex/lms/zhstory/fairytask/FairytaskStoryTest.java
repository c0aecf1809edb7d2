/*
 * Drives the fairytask story end to end under Robolectric. The test writes placeholder art for
 * every scene in SceneTable's order and opens the story. For each scene in turn, play performs
 * that scene's own tasks, the test waits for the free-play InteractionPhase, and then it taps
 * Next. phase reads BaseStoryWorld's private phases list and phaseIndex by reflection. awaitPhase
 * runs MenuHost.gl six frames per step, ten steps per requested second, and asserts the phase it
 * reached. popup, awaitPhase, phase and drag are public, and the Christmas and horseriver tests
 * call them.
 */
package com.obmebex.lms.zhstory.fairytask;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.fairytask.scene1.FairytaskScene1World;
import com.obmebex.lms.zhstory.fairytask.scene2.FairytaskScene2World;
import com.obmebex.lms.zhstory.fairytask.scene3.FairytaskScene3World;
import com.obmebex.lms.zhstory.fairytask.scene5.FairytaskScene5World;
import com.obmebex.lms.zhstory.fairytask.scene8.FairytaskScene8World;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.popup.pot.PopupPotTest;
import com.obmebex.lms.zhstory.popup.write.PopupWriteTest;
import com.obmebex.lms.zhstory.story.SceneTable;
import com.obmebex.lms.zhstory.ui.MenuHost;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FairytaskStoryTest {

    /** The animations the scenes' own code plays (AnimationAction skips missing ones). */
    static final String[] ANIMATIONS = ("bg4 bg5 bg6 bg8 bg9 effect_1 effect_2 effect_3 effect_4 children1_a3_1 children1_a3_2"
            + " children1_a3_3 children1_idle2 end potion s2_spirit3_a4_1 s2_spirit3_a4_2 s2_spirit3_a4_3 s2_spirit3_idle2 start"
            + " doll train helicoptor inflator ball_idle2 g_a1 g_idle1 spirit2_run display_cup display_tootnbrush g_a3 g_a4"
            + " select_cup select_toothbrush b_a1 b_a2 b_idle1 m_a1 m_idle1 m_run b_a1_1 1 2 3 villager1_a1 villager1_idle1"
            + " villager2_a1 villager2_idle1 villager3_a1 villager3_idle1 villager4_a1 villager4_idle1 villager5_a1 villager5_idle1").split(" ");

    /** From the story menu through every scene in SceneTable's order, each played up to where it hands on. */
    @Test
    public void storyRunsThroughAllItsScenes() throws Exception {
        StoryHost.start("fairytask");
        String[] scenes = SceneTable.getScenes("fairytask");
        for (String scene : scenes) {
            // Each scene's asset table is the static data field of that scene package's AssetInfo
            // class, found by name.
            AssetInfo[] table = (AssetInfo[]) Class.forName("com.obmebex.lms.zhstory." + scene + ".AssetInfo").getField("data").get(null);
            PlaceholderArt art = new PlaceholderArt(FileType.Local);
            for (AssetInfo asset : table) { // the spirit's bone that scenes 7 and 8 turn
                art.spine(asset.name, ANIMATIONS).parts(asset.name, new String[] {"bone26"});
            }
            art.write(table, scene.replace('.', '/'));
        }
        // The gem skeleton lives under the shared fairytask path, so it is written with an empty
        // scene folder.
        new PlaceholderArt(FileType.Local).spine("gem", ANIMATIONS)
                .write(new AssetInfo[] {new AssetInfo("gem", "SPINE", "/fairytask/shared/sc1_gem.skel")}, "");
        StoryHost.open("fairytask");
        for (int i = 0; i < scenes.length; i++) {
            // until waits up to 15 s for the scene to be the top game. The message names the scene
            // when it is not.
            assertEquals(scenes[i], StoryHost.scene(scenes[i]), StoryHost.until(StoryHost.scene(scenes[i]), 15));
            BaseStoryWorld world = StoryHost.world();
            play(i + 1, world);
            awaitPhase(world, "InteractionPhase", 30); // the free play after the scene's story
            // The last scene is played to its free play but never handed on.
            if (i + 1 < scenes.length) {
                // Scene 1's third spirit tap in play already woke the button, so one tap moves on.
                // Later scenes need a waking tap and a second one.
                if (i > 0) {
                    StoryHost.next(); // a first tap wakes the button, a second one (half a second on) goes on
                    Thread.sleep(500);
                }
                StoryHost.next();
            }
        }
    }

    /** Plays a scene's own tasks, as a child would, up to its free play. */
    static void play(int scene, BaseStoryWorld world) throws Exception {
        // Scene numbers without a case (4 and 6) need no input here. The caller just waits for
        // their free play.
        switch (scene) {
            case 1:
                FairytaskScene1World w1 = (FairytaskScene1World) world;
                awaitPhase(world, "ClickPhase", 20);
                StoryHost.tap(w1.bottles[1]); // the bottle with the task
                awaitPhase(world, "InteractionPhase", 10);
                for (int i = 0; i < 3; i++) {
                    StoryHost.tap(w1.spirit1); // a third tap makes the Next button pulse
                }
                break;
            case 2:
                FairytaskScene2World w2 = (FairytaskScene2World) world;
                PopupPotTest.art("fairytask22", "2");
                popup(world, "pot");
                awaitPhase(world, "MedicineDragPhase", 10);
                drag(w2.medicine, w2.spirit);
                awaitPhase(world, "StartPhase", 40);
                MenuHost.gl.frames(60);
                // Stops at the end of selectEntities or once pendingIndex reaches
                // GROUP_COUNTS.length. Only pieces whose visibility is 0 are dragged, each to the
                // side (null target), with 90 frames after each drag.
                for (int i = 0; i < w2.selectEntities.size() && w2.pendingIndex < FairytaskScene2World.GROUP_COUNTS.length; i++) {
                    Entity piece = w2.selectEntities.get(i);
                    if (piece.getVisibility() == 0) {
                        drag(piece, null);
                        MenuHost.gl.frames(90);
                    }
                }
                break;
            case 3:
                FairytaskScene3World w3 = (FairytaskScene3World) world;
                PopupWriteTest.art("fairytask4", "1", null);
                popup(world, "write");
                awaitPhase(world, "GlassBallPhase", 10);
                drag(w3.glassBall, w3.migirl);
                break;
            case 5:
                FairytaskScene5World w5 = (FairytaskScene5World) world;
                PopupWriteTest.art("fairytask25", "2", null);
                popup(world, "write");
                awaitPhase(world, "DragSelectPhase", 30);
                drag(w5.selectToothbrush, w5.gameGirl);
                awaitPhase(world, "DragSelectPhase", 30);
                drag(w5.selectCup, w5.gameGirl);
                break;
            case 7:
                PopupPotTest.art("fairytask26", "2");
                popup(world, "pot");
                break;
            case 8:
                FairytaskScene8World w8 = (FairytaskScene8World) world;
                PopupPotTest.art("fairytask27", "2");
                popup(world, "pot");
                awaitPhase(world, "TelescopePhase", 40);
                MenuHost.gl.frames(90);
                // Stops early once the scene has left TelescopePhase, so displays are not dragged
                // after the task is done.
                for (int i = 0; i < w8.displays.length && phase(world).equals("TelescopePhase"); i++) {
                    drag(w8.displays[i], w8.telescope); // each piece onto the telescope
                    MenuHost.gl.frames(120);
                }
                break;
        }
    }

    /** Waits for the scene's popup and plays it with the popup's own test. */
    public static void popup(BaseStoryWorld world, String name) throws Exception {
        awaitPhase(world, "PopupGamePhase", 40);
        // Waits up to 300 steps of 6 frames (1800 frames) for a popup to open, then up to 50 steps
        // for it to close. Neither wait asserts; a popup that never opens is left to the popup's
        // own test.
        for (int i = 0; i < 300 && GameLauncher.getInstance().getPopups().isEmpty(); i++) {
            MenuHost.gl.frames(6);
        }
        if (name.equals("write")) {
            PopupWriteTest.play();
        } else {
            PopupPotTest.play();
        }
        for (int i = 0; i < 50 && !GameLauncher.getInstance().getPopups().isEmpty(); i++) {
            MenuHost.gl.frames(6);
        }
    }

    /** The class name of the scene's current phase. */
    public static String phase(BaseStoryWorld world) throws Exception {
        Field index = BaseStoryWorld.class.getDeclaredField("phaseIndex");
        Field phases = BaseStoryWorld.class.getDeclaredField("phases");
        index.setAccessible(true);
        phases.setAccessible(true);
        // The phase at phaseIndex in the phases list. An index outside the list throws.
        return ((List<?>) phases.get(world)).get(index.getInt(world)).getClass().getSimpleName();
    }

    /** Runs frames until the scene's current phase is of the named class. */
    public static void awaitPhase(BaseStoryWorld world, String phase, int seconds) throws Exception {
        // Example: seconds 30 gives at most 300 steps, or 1800 frames. The assertion then fails
        // with the world's toString if the phase was not reached.
        for (int i = 0; i < seconds * 10 && !phase(world).equals(phase); i++) {
            MenuHost.gl.frames(6);
        }
        assertEquals(world.toString(), phase, phase(world));
    }

    /** A finger's drag of a part, first moved clear, from its centre onto another part's centre (or a little aside). */
    public static void drag(Entity part, Entity target) throws Exception {
        if (target != null) {
            // With a target, the part is first put 200 units left of it at the same height, and
            // one frame is run so the touch bound follows. The drag then starts clear of the
            // target.
            part.setPosition(target.getX() - 200, target.getY());
            MenuHost.gl.frames(1);
        }
        Rectangle from = bound(part);
        // With no target, the goal is the part's own rectangle shifted 60 units right. For a
        // 100×80 part at (10, 20), the finger goes from (60, 60) to (120, 60).
        Rectangle to = target == null ? new Rectangle(from).setPosition(from.x + 60, from.y) : bound(target);
        GameHost.drag(part.getWorld(), from.x + from.width / 2, from.y + from.height / 2, to.x + to.width / 2, to.y + to.height / 2);
    }

    static Rectangle bound(Entity part) {
        // A touch bound that is not a Rectangle falls back to the part's position and size.
        return part.getTouchBound() instanceof Rectangle ? (Rectangle) part.getTouchBound()
                : new Rectangle(part.getX(), part.getY(), part.getWidth(), part.getHeight());
    }
}
