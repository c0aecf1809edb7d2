/*
 * Runs the story's popup scene list from index 3 through index 6 and plays each start game by
 * dragging cards, checking each time that the next scene comes on top. Before pushing scene 3 it
 * writes blank art for those four scenes' asset tables and two shared skeletons, then writes a
 * word list and word images. It also sets Analytics to the popup list at scene index 3. Every
 * skeleton gets the same animations, bones and slots. box turns a board's slot into a bounding
 * box, so drops can hit it on blank art. Each game waits in ready until its world takes input
 * before any drag.
 */
package com.obmebex.lms.zhstory.popup.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.popup.start.game3.PopupStartGame3World;
import com.obmebex.lms.zhstory.popup.start.game4.PopupStartGame4World;
import com.obmebex.lms.zhstory.popup.start.game5.PopupStartGame5World;
import com.obmebex.lms.zhstory.popup.start.game6.PopupStartGame6World;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lms.zhstory.story.SceneTable;
import com.obmebex.lms.zhstory.ui.MenuHost;

import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGamesTest {

    /**
     * One space-separated list of animations shared by every skeleton, whichever game it belongs
     * to.
     */
    static final String[] ANIMATIONS = ("animation lmage_card_approach lmage_card_idle lmage_card_idle1 lmage_card_closed_field "
            + "lmage_card_approach_1 lmage_card_closed_field_1 effect cloud change effect_10_0 effect_10_3 effect_10_5 effect_10_6 "
            + "effect_10_10").split(" ");
    static final String[] SLOTS = ("wood grass cloud mu1 cao1 yun1 wordcard_a wordcard_b wordcard_c bb_board_a bb_board_b bb_board_c "
            + "cao2 mu2 yun2 shi huo tou2 card_a card_b mu tou yang3 tai4 tai yang bb_2_1 bb_2_2 tai2 yun yang2").split(" ");

    /** Blank art for a table, every skeleton with all the games' animations, bones and slots. */
    static void art(AssetInfo[] table, String path) {
        // Every asset in the table, whatever its type, is written as a skeleton with the four
        // bones and all of SLOTS.
        PlaceholderArt art = new PlaceholderArt(FileType.Local);
        for (AssetInfo asset : table) {
            art.spine(asset.name, ANIMATIONS).parts(asset.name, new String[] {"bone13", "bone15", "bone17", "bone19"}, SLOTS);
        }
        art.write(table, path);
    }

    /** Turns a board's slot into a bounding box within its blank region (the board's slots all stand on one spot). */
    static void box(StoryEntity board, String slot) {
        // The box is an 80 × 80 square centred on the slot's origin. It is added to the default
        // skin and set on the slot, so the slot carries it straight away.
        Skeleton skeleton = board.getAnimation().getSkeleton();
        BoundingBoxAttachment box = new BoundingBoxAttachment(slot);
        box.setVertices(new float[] {-40, -40, 40, -40, 40, 40, -40, 40});
        box.setWorldVerticesLength(8);
        skeleton.getData().getDefaultSkin().addAttachment(skeleton.findSlot(slot).getData().getIndex(), slot, box);
        skeleton.findSlot(slot).setAttachment(box);
    }

    /** Runs frames until the top scene takes input (at most 20 s). */
    static void ready() throws Exception {
        // 200 steps of 6 frames; if input never turns on, the assert fails with the world's class
        // name as its message.
        for (int i = 0; i < 200 && !StoryHost.world().isInputEnabled(); i++) {
            MenuHost.gl.frames(6);
        }
        assertTrue(StoryHost.world().getClass().getSimpleName(), StoryHost.world().isInputEnabled());
    }

    /** A finger drags a part, moved clear of the rest, onto another part's centre, in short steps. */
    static void drag(Entity part, Entity target) throws Exception {
        GameWorld world = StoryHost.world();
        Vector2 centre = ((Rectangle) part.getTouchBound()).getCenter(new Vector2());
        // Moves the part so its touch-bound centre sits at (1050, 650): a centre at (300, 200)
        // shifts by (750, 450). One frame then runs before the bound is read again.
        part.setPosition(part.getX() + 1050 - centre.x, part.getY() + 650 - centre.y);
        MenuHost.gl.frames(1);
        Vector2 from = ((Rectangle) part.getTouchBound()).getCenter(new Vector2());
        Vector2 to = ((Rectangle) target.getTouchBound()).getCenter(new Vector2());
        // World points are turned into screen points for the touch events.
        Vector2 point = MenuHost.screen(world, from.x, from.y);
        MenuHost.gl.touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        // Ten moves, each a tenth of the way with 2 frames after it; the finger lifts at the last
        // point, the target's centre.
        for (int i = 1; i <= 10; i++) {
            point = MenuHost.screen(world, from.x + (to.x - from.x) * i / 10, from.y + (to.y - from.y) * i / 10);
            MenuHost.gl.touch(MotionEvent.ACTION_MOVE, point.x, point.y);
            MenuHost.gl.frames(2);
        }
        MenuHost.gl.touch(MotionEvent.ACTION_UP, point.x, point.y);
        MenuHost.gl.frames(2);
    }

    /** Runs frames until the named scene is on top (at most 15 s). */
    static void on(String scene) throws Exception {
        // until must return the named scene within 15 s; the scene's name is the failure message.
        assertEquals(scene, StoryHost.scene(scene), StoryHost.until(StoryHost.scene(scene), 15));
    }

    @Test
    public void startGamesRunFromGame3ThroughGame6InSceneTableOrder() throws Exception {
        StoryHost.start("popup");
        String[] scenes = SceneTable.getScenes("popup");
        // Each scene's table is the static data field of
        // com.obmebex.lms.zhstory.<scene>.AssetInfo, found by reflection. It is written under the
        // scene's name with its dots turned into slashes.
        for (int i = 3; i <= 6; i++) {
            art((AssetInfo[]) Class.forName("com.obmebex.lms.zhstory." + scenes[i] + ".AssetInfo").getField("data").get(null),
                    scenes[i].replace('.', '/'));
        }
        // An empty path is given for these two shared skeletons.
        art(new AssetInfo[] {new AssetInfo("glasspower", "SPINE", "/spine/glasspower.skel"),
                new AssetInfo("gemlight_fx2", "SPINE", "/spine/gemlight_fx2.skel")}, "");
        // Three lines of words: three on the first, three on the second, one on the third.
        Gdx.files.local("wordwrite/choices.txt").writeString("threepig1,threepig2,threepig3\nthreepig4,threepig5,threepig6\nsun\n", false);
        for (String word : "threepig1 threepig2 threepig3 threepig4 threepig5 threepig6 sun too shine".split(" ")) {
            // Each of the nine words is given both a wordwrite path and a popup/start/game3 path.
            StoryHost.images("wordwrite/" + word + ".png", "popup/start/game3/" + word + ".png");
        }
        Analytics.getInstance().start("popup"); // as the story's scene list would stand at game3
        Analytics.getInstance().sceneIndex = 3;
        GameLauncher.getInstance().pushGame(StoryHost.scene(scenes[3]));
        on(scenes[3]);

        PopupStartGame3World game3 = (PopupStartGame3World) StoryHost.world();
        for (int round = 0; round < PopupStartGame3World.PAIR_COUNT; round++) { // each word card onto the board of its word
            ready();
            for (StoryEntity board : game3.boards) {
                // Entry 3 of a board's tag names the slot turned into its hit box, and entry 0 is
                // the board's word.
                box(board, ((String[]) board.getTag())[3]);
            }
            // The first round drags SLOT_COUNT cards and each later round PAIR_COUNT; each card
            // goes to the first board whose word equals the card's tag.
            for (int c = 0; c < (round == 0 ? PopupStartGame3World.SLOT_COUNT : PopupStartGame3World.PAIR_COUNT); c++) {
                for (StoryEntity board : game3.boards) {
                    if (((String[]) board.getTag())[0].equals(game3.cards[c].getTag())) {
                        drag(game3.cards[c], board);
                        break; // a board may stand twice in the list from the second round on
                    }
                }
            }
            // Runs about 4 seconds with no scene to wait for.
            StoryHost.until(null, 4); // the gem's light, up to the next round's cards
        }
        on(scenes[4]);

        PopupStartGame4World game4 = (PopupStartGame4World) StoryHost.world();
        // The number of rounds is wordList.length / boardSize, but each round takes two words from
        // wordList, at round × 2.
        for (int round = 0; round < PopupStartGame4World.wordList.length / PopupStartGame4World.boardSize; round++) {
            ready();
            String[] words = Arrays.copyOfRange(PopupStartGame4World.wordList, round * 2, round * 2 + 2);
            for (StoryEntity card : game4.cards) { // each card of the round's words onto its word's board
                // A card's position among the round's two words picks its board; cards for other
                // words are skipped.
                int board = Arrays.asList(words).indexOf(card.getUserData());
                if (board >= 0) {
                    drag(card, game4.wordCards[board]);
                }
            }
            StoryHost.until(null, 4);
        }
        on(scenes[5]);

        ready();
        PopupStartGame5World game5 = (PopupStartGame5World) StoryHost.world();
        // Both hit slots are set on game 5's single board, and every card whose word is one of
        // boardWords is dragged onto it.
        box(game5.boardSprite, "bb_2_1");
        box(game5.boardSprite, "bb_2_2");
        for (StoryEntity card : game5.cards) {
            if (Arrays.asList(game5.boardWords).contains(card.getUserData())) {
                drag(card, game5.boardSprite);
            }
        }
        on(scenes[6]);

        ready();
        PopupStartGame6World game6 = (PopupStartGame6World) StoryHost.world();
        // Game 6 is set up the same way as game 5, using its board and card entities.
        box(game6.boardEntity, "bb_2_1");
        box(game6.boardEntity, "bb_2_2");
        for (StoryEntity card : game6.cardEntities) {
            if (Arrays.asList(game6.boardWords).contains(card.getUserData())) {
                drag(card, game6.boardEntity);
            }
        }
        // After game 6, the scene at index 7 must come on top.
        on(scenes[7]);
    }
}
