package com.obmebex.lms.zhstory.magicdrawboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.magicdrawboard.scene2.MagicdrawboardScene2World;
import com.obmebex.lms.zhstory.magicdrawboard.scene3.MagicdrawboardScene3World;
import com.obmebex.lms.zhstory.magicdrawboard.scene5.MagicdrawboardScene5World;
import com.obmebex.lms.zhstory.magicdrawboard.scene6.MagicdrawboardScene6World;
import com.obmebex.lms.zhstory.popup.scratch.PopupScratchTest;
import com.obmebex.lms.zhstory.popup.write.PopupWriteTest;
import com.obmebex.lms.zhstory.story.SceneTable;
import com.obmebex.lms.zhstory.ui.story.UiStoryGame;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagicdrawboardStoryTest {

    /**
     * These are the start board's animations, for its skeletons and the woodboard_a and opening
     * written in `art`.
     */
    static final String[] BOARD = {"effect_1", "effect_2", "effect_4", "effect_5", "effect_6", "magic_1", "magic_2",
            "magic_3", "magic_idle2", "magic_talk"};

    /** What the scenes play on their skeletons (every placeholder skeleton carries them all). */
    static final String[] ANIMATIONS = ("bg2 bg3 bg7 bg8 bg9 boy_a1 boy_a2 boy_end_a1 boy_end_idle1 boy_end_idle2 boy_idle4 "
            + "boy_idle5 boy_jump boy_run boy_s2_a1_1 boy_s2_a1_2 boy_s2_idle2 boy_s3_a1_1 boy_s3_a1_2 boy_s3_idle2 boy_s4_a1_1 "
            + "boy_s4_a1_2 boy_s4_idle2 boy_s5_a1_boy_1 boy_s5_a1_boy_3 boy_s5_a1_boy_5 boy_s5_idle1 boy_s7_a1 boy_s7_idle1 "
            + "boy_s7_run boy_s8_a1 boy_s8_a2 boy_s8_idle1 boy_s8_idle2 boy_s8_idle3 boy_s8_idle4 boy_s9_a1_1 boy_s9_a1_2 "
            + "boy_s9_a1_3 boy_s9_a1_1_1 boy_s9_a1_2_1 boy_s9_a1_3_1 boy_talk_1 boy_talk_2 boy_talk_3 bull_drop bull_idle1 "
            + "cereals click_eplant click_pink_green click_skin_colour click_pink click_yellow eplant pink_green skin_colour "
            + "pink yellow close cloud cloud_idle courtpainter_a1 courtpainter_idle1 courtpainter_idle2 door_open door_shut "
            + "fairy_a1 fairy_idle1 farmers2_idle1 farmers2_idle2 farmers3_a1 farmers3_idle1 farmers3_idle2 farmers_a1 "
            + "farmers_idle1 farmers_idle2 features1_1 features3_1 features5_1 features1_3 features3_3 features5_3 fly "
            + "function1 function2 function3 game_open_1 game_open_2 game_open_3 game_open_4 guards_a1 guards_idle1 "
            + "guards_run hoe king_a1 king_disappear king_idle1 king_idle2 king_idle3 open pp prince_a1 prince_idle1 "
            + "prince_run rock tree tree_idle").split(" ");
    /** The slots whose attachments the scenes hide and show. */
    static final String[] SLOTS = {"stone_painting", "mp_written", "mp_body", "h_key_b", "o_key_b", "s_key_b", "drawboard",
            "brown_hair"};

    /** The paid story from its menu entry: each scene played as a child would, up to its free play, and on by Next. */
    @Test
    public void storyRunsThroughAllScenes() throws Exception {
        StoryHost.start("magicdrawboard");
        String[] scenes = SceneTable.getScenes("magicdrawboard");
        art(scenes);
        StoryHost.open("magicdrawboard");
        assertEquals(scenes[0], StoryHost.scene(scenes[0]), StoryHost.until(StoryHost.scene(scenes[0]), 15));
        StoryHost.until(null, 10); // the board's opening
        next(scenes[1]);
        // The popup gets up to 40 s of game time to open; the test fails if it has not.
        play("popup.scratch", 40, () -> !GameLauncher.getInstance().getPopups().isEmpty()); // the fairy's board, scratched free
        PopupScratchTest.play();
        freePlay();
        next(scenes[2]);
        play("popup.write", 20, () -> !GameLauncher.getInstance().getPopups().isEmpty()); // the new brush, written
        PopupWriteTest.play();
        MagicdrawboardScene2World scene2 = (MagicdrawboardScene2World) StoryHost.world();
        // Starting at -1 lets the first ColorPickAction be at any step. Each later pick must come
        // after the one before.
        int step = -1;
        for (int bottle : new int[] {1, 0, 2}) { // black for the bull, yellow for the wheat, silver for the hoe
            step = until(MagicdrawboardScene2World.ColorPickAction.class, step);
            StoryHost.until(null, 2); // the bottles come up
            Rectangle bound = (Rectangle) scene2.bottles[bottle].getTouchBound();
            // The drag goes from the bottle's middle to 100 px below its bottom-left corner.
            GameHost.drag(scene2, bound.x + bound.width / 2, bound.y + bound.height / 2, bound.x, bound.y - 100);
        }
        freePlay();
        next(scenes[3]);
        MagicdrawboardScene3World scene3 = (MagicdrawboardScene3World) StoryHost.world();
        until(MagicdrawboardScene3World.DragSelectAction.class, -1); // the boy serves the king's dishes
        StoryHost.until(null, 2); // the pictures come up
        for (StoryEntity dish : scene3.sourceSprites) { // each dish from the table onto its picture
            // A dish goes only onto a picture with an equal tag; a dish with no match is not
            // dragged.
            for (StoryEntity picture : scene3.chooseSprites) { // the pictures stand in another order
                if (picture.getTag().equals(dish.getTag())) {
                    drag(dish, picture);
                }
            }
        }
        freePlay();
        next(scenes[4]);
        freePlay(); // the court painter's gold turns to stone
        next(scenes[5]);
        MagicdrawboardScene5World scene5 = (MagicdrawboardScene5World) StoryHost.world();
        until(MagicdrawboardScene5World.KeyDragPhase.class, -1);
        for (int i = 0; i < 3; i++) { // each key onto its lock
            drag(scene5.keySprites[i], scene5.functionSprites[i]);
        }
        freePlay();
        next(scenes[6]);
        MagicdrawboardScene6World scene6 = (MagicdrawboardScene6World) StoryHost.world();
        until(MagicdrawboardScene6World.BoyAnimationStep.class, -1);
        StoryHost.until(null, 2); // the boy turns the board, the paints come up
        for (int i : new int[] {0, 1, 2, 4}) { // each colour, then the part of the king's picture it paints
            StoryHost.tap(scene6.buttons[i]);
            StoryHost.tap(scene6.portraits[i]);
        }
        freePlay();
        next(scenes[7]);
        freePlay(); // back home, the boy draws for the villagers
        next(scenes[8]);
        assertEquals(UiStoryGame.getInstance(), StoryHost.home()); // the end's home button goes back to the story menu
    }

    /** Placeholder art of the board and every scene, the board's word cards and the popups the scenes open. */
    static void art(String[] scenes) throws Exception {
        StoryHost.art(com.obmebex.lms.zhstory.popup.start.board.AssetInfo.data, "popup/start/board", BOARD);
        new PlaceholderArt(FileType.Local).spine("woodboard_a", BOARD).spine("opening", BOARD)
                .parts("woodboard_a", new String[0], "woodboard_b", "beans").write(new AssetInfo[] {
                        new AssetInfo("woodboard_a", "SPINE", "woodboard_a.skel"), new AssetInfo("opening", "SPINE", "opening.skel")},
                        "popup/start/board");
        StoryHost.images("image/home.png");
        for (int i = 1; i <= 12; i++) {
            StoryHost.images("word/black/magicdrawboard" + i + ".png");
        }
        // Scenes start at 1 because scene 0 is the board, whose art is written above.
        for (int i = 1; i < scenes.length; i++) {
            AssetInfo[] table = (AssetInfo[]) Class.forName("com.obmebex.lms.zhstory." + scenes[i] + ".AssetInfo").getField("data").get(null);
            PlaceholderArt art = new PlaceholderArt(FileType.Local);
            for (AssetInfo asset : table) { // the fairy's appearance wakes the boy
                art.spine(asset.name, ANIMATIONS, asset.name.equals("fairy") ? new String[] {"appear"} : new String[0])
                        .parts(asset.name, new String[0], SLOTS);
            }
            art.write(table, scenes[i].replace('.', '/'));
        }
        // the king's entrance lasts as long as the boy's walk in, before the boy serves (placeholder voices are short)
        lasting("magicdrawboard/scene3/king.skel", "king_a1", 3.5f);
        PopupScratchTest.art("magicdrawboard1", "magicdrawboard2");
        PopupWriteTest.art("magicdrawboard3", "1", null);
    }

    /** Makes a placeholder .skel animation last the given seconds: the time of its last key. */
    static void lasting(String file, String animation, float seconds) {
        byte[] skel = Gdx.files.local(file).readBytes();
        // In the file, the animation's name follows one char equal to its length plus one, and the
        // fixed bytes follow the name. For "king_a1" that char is 8.
        String key = (char) (animation.length() + 1) + animation + "\0\1\0\1\0\2";
        // ISO-8859-1 maps each byte to one char, so the string index is the byte offset.
        int at = new String(skel, StandardCharsets.ISO_8859_1).indexOf(key);
        // This fails with the animation's name if the file does not hold it.
        assertTrue(animation, at >= 0);
        at += key.length() + 9; // past the first key (time, angle) and the curve type of the second one
        // ByteBuffer writes big-endian by default; the float overwrites four bytes in place.
        ByteBuffer.wrap(skel).putFloat(at, seconds);
        Gdx.files.local(file).writeBytes(skel, false);
    }

    /** A finger's drag of a part from the middle of its touch area until it lies on the target. */
    static void drag(Entity part, Entity target) throws Exception {
        Rectangle bound = (Rectangle) part.getTouchBound();
        float x = bound.x + bound.width / 2, y = bound.y + bound.height / 2;
        // The finger moves by the gap between the two positions, so the part ends where the target
        // stands.
        GameHost.drag(part.getWorld(), x, y, x + target.getX() - part.getX(), y + target.getY() - part.getY());
    }

    interface Check {
        boolean done() throws Exception;
    }

    /** Plays frames until the check holds (at most the given seconds of game time), then asserts it. */
    static void play(String what, int seconds, Check check) throws Exception {
        // Each round plays 6 frames, and seconds * 10 rounds make seconds * 60 frames. It stops as
        // soon as the check holds.
        for (int i = 0; i < seconds * 10 && !check.done(); i++) {
            GameHost.gl.frames(6);
        }
        // The check runs once more, so the test fails with `what` when time ran out.
        assertTrue(what, check.done());
    }

    /** The scene's steps (phases), the last one its free play. */
    static List<?> steps() throws Exception {
        Field field = BaseStoryWorld.class.getDeclaredField("phases");
        field.setAccessible(true);
        return (List<?>) field.get(StoryHost.world());
    }

    static int step() throws Exception {
        Field field = BaseStoryWorld.class.getDeclaredField("phaseIndex");
        field.setAccessible(true);
        // getInt reads the int field of the top world without unboxing.
        return field.getInt(StoryHost.world());
    }

    /** Plays until the scene's current step is of the given kind and after step number past; returns its number. */
    static int until(Class<?> kind, int past) throws Exception {
        // Both the step's kind and step() > past must hold.
        play(kind.getSimpleName(), 20, () -> kind.isInstance(steps().get(step())) && step() > past);
        return step();
    }

    /** Plays until the scene has reached its last step, the free play. */
    static void freePlay() throws Exception {
        // The scene gets up to 30 s to reach the last phase.
        play(StoryHost.world().getClass().getSimpleName(), 30, () -> step() == steps().size() - 1);
    }

    /** Taps the Next button twice (the first wakes it) and waits for the next scene. */
    static void next(String scene) throws Exception {
        StoryHost.next();
        Thread.sleep(500);
        StoryHost.next();
        assertEquals(scene, StoryHost.scene(scene), StoryHost.until(StoryHost.scene(scene), 15));
    }
}
