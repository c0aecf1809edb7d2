package com.obmebex.lms.zhstory.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.christmas.scene4.ChristmasScene4World;
import com.obmebex.lms.zhstory.christmas.scene4.match.MatchPiece;
import com.obmebex.lms.zhstory.christmas.scene5.ChristmasScene5World;
import com.obmebex.lms.zhstory.fairytask.FairytaskStoryTest;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.popup.pot.PopupPotTest;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lms.zhstory.story.SceneTable;
import com.obmebex.lms.zhstory.ui.MenuHost;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChristmasGameTest {

    /** The story's scenes, as SceneTable would list them (it has no entry for the story). */
    public static String[] scenes(String story, int... numbers) {
        String[] scenes = new String[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            scenes[i] = story + ".scene" + numbers[i];
        }
        SceneTable.scenes.put(story.split("\\.")[0], scenes);
        return scenes;
    }

    /**
     * Placeholder art for the scenes; each skeleton carries every name-like string constant of the scene's
     * world class and its inner classes (and the extra names) as animations, bones and slots.
     */
    public static void art(String[] scenes, String... extra) throws Exception {
        for (String scene : scenes) {
            String base = "com.obmebex.lms.zhstory." + scene + ".";
            String world = base + Character.toUpperCase(scene.charAt(0)) + scene.substring(1).replace(".scene", "Scene")
                    .replace(".pig", "Pig") + "World";
            Set<String> names = new TreeSet<String>();
            scan(world, names);
            names.addAll(Arrays.asList(extra));
            names.removeAll(Arrays.asList("root", "body"));
            String[] all = names.toArray(new String[0]);
            AssetInfo[] table = (AssetInfo[]) Class.forName(base + "AssetInfo").getField("data").get(null);
            PlaceholderArt art = new PlaceholderArt(FileType.Local);
            for (AssetInfo asset : table) {
                art.spine(asset.name, all).parts(asset.name, all, all);
            }
            art.write(table, scene.replace('.', '/'));
        }
    }

    /** Adds the name-like String constants of a class and its inner classes; false if there is no such class. */
    static boolean scan(String name, Set<String> names) throws Exception {
        InputStream stream = ChristmasGameTest.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class");
        if (stream == null) {
            return false;
        }
        DataInputStream in = new DataInputStream(stream);
        in.skipBytes(8);
        int count = in.readUnsignedShort();
        String[] utf = new String[count];
        int[] string = new int[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            if (tag == 1) {
                utf[i] = in.readUTF();
            } else if (tag == 8) {
                string[i] = in.readUnsignedShort();
            } else {
                in.skipBytes(tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 16 || tag > 18 ? 2 : 4);
                i += tag == 5 || tag == 6 ? 1 : 0;
            }
        }
        for (int i = 1; i < count; i++) {
            if (string[i] > 0 && utf[string[i]].matches("[A-Za-z][A-Za-z0-9_]*")) {
                names.add(utf[string[i]]);
            }
        }
        in.close();
        for (int i = 1; scan(name + "$" + i, names); i++) { }
        for (Class<?> inner : Class.forName(name).getDeclaredClasses()) {
            scan(inner.getName(), names);
        }
        return true;
    }

    /** Every scene starts by name; the scenes without popup games play their opening and hand on through Next. */
    @Test
    public void scenesStartAndHandOn() throws Exception {
        StoryHost.start("christmas");
        String[] scenes = scenes("christmas", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        art(scenes);
        StoryHost.open("christmas");
        handOn(scenes, 0, 2, 4, 6, 8, 9);
    }

    /** Scene4's bulbs, each dragged onto a slot of its colour, stay there and light the chain. */
    @Test
    public void bulbsDraggedOntoTheirSlotsLightTheChain() throws Exception {
        StoryHost.start("christmas");
        String[] scenes = scenes("christmas", 4);
        art(scenes, "light_idle6"); // the chain's lighting, which its bulbs play
        PopupPotTest.art("christmas2", "2");
        StoryHost.open("christmas");
        assertEquals(StoryHost.scene(scenes[0]), StoryHost.until(StoryHost.scene(scenes[0]), 15));
        ChristmasScene4World scene4 = (ChristmasScene4World) StoryHost.world();
        FairytaskStoryTest.popup(scene4, "pot");
        FairytaskStoryTest.awaitPhase(scene4, "LightBulbsOnAction", 40);
        StoryHost.until(null, 1);
        MatchPiece[] pieces = {scene4.bulbEntities.get(0), scene4.bulbEntities.get(1)}; // red, green
        for (int i = 0; i < scene4.bulbSprites.length; i++) { // a fresh bulb comes where one is picked up
            int colour = (Integer) scene4.bulbSprites[i].getTag() - ChristmasScene4World.RED_BULB_TYPE;
            GameHost.drop(scene4, pieces[colour], scene4.bulbSprites[i]);
            pieces[colour] = scene4.bulbEntities.get(scene4.bulbEntities.size() - 1);
            assertEquals(2, scene4.bulbSprites[i].getStatus()); // taken
        }
        FairytaskStoryTest.awaitPhase(scene4, "InteractionPhase", 40); // the chain lit, the scene goes on
    }

    /** Scene5's notes, drawn by a finger pressed on the sky, stop when it is lifted on Qiqi, and leave once fallen. */
    @Test
    public void notesStopWhenTheFingerIsLiftedOnQiqi() throws Exception {
        StoryHost.start("christmas");
        String[] scenes = scenes("christmas", 5);
        art(scenes);
        StoryHost.open("christmas");
        assertEquals(StoryHost.scene(scenes[0]), StoryHost.until(StoryHost.scene(scenes[0]), 15));
        ChristmasScene5World scene5 = (ChristmasScene5World) StoryHost.world();
        free();
        scene5.qiqiSprite.setPosition(800, 400);
        MenuHost.gl.frames(1);
        Vector2 qiqi = ((Rectangle) scene5.qiqiSprite.getTouchBound()).getCenter(new Vector2());
        int entities = scene5.getEntityCount();
        GameHost.drag(scene5, 300, 400, qiqi.x, qiqi.y);
        assertFalse(scene5.pressed);
        MenuHost.gl.frames(120); // the notes have fallen off the screen
        assertEquals(entities, scene5.getEntityCount());
    }

    /**
     * Each scene in turn comes on top; the tapped ones (indices) play to their free play and their Next button starts
     * the next scene, the others (their popup games are not played here) go on as the button does.
     */
    public static void handOn(String[] scenes, Integer... tapped) throws Exception {
        for (int i = 0; i < scenes.length; i++) {
            assertEquals(scenes[i], StoryHost.scene(scenes[i]), StoryHost.until(StoryHost.scene(scenes[i]), 15));
            if (i + 1 == scenes.length) {
                StoryHost.until(null, 3);
            } else if (Arrays.asList(tapped).contains(i)) {
                next();
            } else {
                StoryHost.until(null, 2);
                Analytics.getInstance().nextScene();
            }
        }
    }

    /** Plays the top scene up to its free play (its wait phase), then taps its Next button. */
    public static void next() throws Exception {
        free();
        StoryHost.next(); // a first tap wakes the button, a second one (half a second on) goes on
        Thread.sleep(500);
        StoryHost.next();
    }

    /** Plays the top scene up to its free play (its wait phase) and the Next button's growing in. */
    public static void free() throws Exception {
        for (int t = 0; t < 300 && !isFree(); t++) {
            MenuHost.gl.frames(6);
        }
        MenuHost.gl.frames(60); // the button grows in within half a second of the start
    }

    /** Whether the top scene is in its free play (its wait phase). */
    public static boolean isFree() throws Exception {
        Field phases = BaseStoryWorld.class.getDeclaredField("phases"), index = BaseStoryWorld.class.getDeclaredField("phaseIndex");
        phases.setAccessible(true);
        index.setAccessible(true);
        return ((List<?>) phases.get(StoryHost.world())).get(index.getInt(StoryHost.world())) instanceof InteractionPhase;
    }
}
