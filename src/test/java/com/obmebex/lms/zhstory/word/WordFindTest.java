/*
 * Robolectric tests of two word-find games started through GameHost on placeholder art. One is a
 * crossword, where draggable words are dropped on blank slots. The other is a board, where
 * character groups are laid on a grid and found by drawing a line from a group's first block to
 * its last. The helpers either turn entity positions into drags and raw touches, or write board
 * blocks directly so the tests control the layout.
 */
package com.obmebex.lms.zhstory.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.word.find.board.WordFindBoardGame;
import com.obmebex.lms.zhstory.word.find.board.WordFindBoardWorld;
import com.obmebex.lms.zhstory.word.find.board.block.TileSelector;
import com.obmebex.lms.zhstory.word.find.crossword.WordFindCrosswordGame;
import com.obmebex.lms.zhstory.word.find.crossword.WordFindCrosswordWorld;
import com.obmebex.lms.zhstory.word.find.crossword.pieces.SlotController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordFindTest {

    /**
     * Both points are read from the entities' centres at the time of the call, so callers sync the
     * slot's sprite before passing it.
     */
    static void drag(WordFindCrosswordWorld world, SlotController word, Entity slot) throws Exception {
        GameHost.drag(world, word.getCenterX(), word.getCenterY(), slot.getCenterX(), slot.getCenterY());
    }

    /** The crossword started on placeholder art with three missing words. */
    static WordFindCrosswordWorld crossword() throws Exception {
        // Each region becomes one IMAGE asset at static.txt/ plus its name, so extra always has
        // the same length as regions.
        String[] regions = {"line_board", "space", "picture_board_a", "arrow_a", "box_green", "box_pink", "shadow_green", "shadow_pink"};
        AssetInfo[] extra = new AssetInfo[regions.length];
        for (int i = 0; i < regions.length; i++) {
            extra[i] = new AssetInfo(regions[i], "IMAGE", "static.txt/" + regions[i]);
        }
        // The last argument is the comma-separated word list, and the tests rely on it leaving
        // three words to drag.
        WordFindCrosswordGame game = GameHost.start("word.find.crossword", GameHost.art(),
                com.obmebex.lms.zhstory.word.find.crossword.AssetInfo.data, extra, "桃花,月亮,风筝,花,月,风,亮");
        return game.getWorld2();
    }

    @Test
    public void crosswordFilledWithItsMissingWordsStartsAnew() throws Exception {
        WordFindCrosswordWorld world = crossword();
        assertEquals(3, world.dragEntities.size());
        // Word 0 is dropped on blank 1, not blank 0, and that blank still takes its character.
        drag(world, world.dragEntities.get(0), world.blankEntities.get(1).syncSprite());
        assertEquals(world.dragEntities.get(0).getCharacter(), world.blankEntities.get(1).filledWord);
        // The loop then fills each blank i with word i, and after 60 frames there are three blanks
        // again with the first one empty, so a new round has begun.
        for (int i = 0; i < 3; i++) {
            drag(world, world.dragEntities.get(i), world.blankEntities.get(i).syncSprite());
        }
        GameHost.gl.frames(60);
        assertEquals(3, world.blankEntities.size());
        assertFalse(world.blankEntities.get(0).filled);
    }

    /** A word taken up again while it settles on its slot goes on being dragged and settles where it is dropped. */
    @Test
    public void aWordTakenUpWhileItSettlesSettlesAgain() throws Exception {
        WordFindCrosswordWorld world = crossword();
        SlotController word = world.dragEntities.get(0);
        // Raw touch events need screen coordinates, so both world centres are converted first.
        Vector2 from = GameHost.screen(world, word.getCenterX(), word.getCenterY());
        Vector2 to = GameHost.screen(world, world.blankEntities.get(1).syncSprite().getCenterX(), world.blankEntities.get(1).syncSprite().getCenterY());
        GameHost.gl.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        // Step i sits i/10 of the way from the word to blank 1, so step 10 lands exactly on the
        // target, with one frame before each move.
        for (int i = 1; i <= 10; i++) {
            GameHost.gl.frames(1);
            GameHost.gl.touch(MotionEvent.ACTION_MOVE, from.x + (to.x - from.x) * i / 10, from.y + (to.y - from.y) * i / 10);
        }
        GameHost.gl.frames(1);
        GameHost.gl.touch(MotionEvent.ACTION_UP, to.x, to.y);
        // Only five frames pass before the second ACTION_DOWN, which is meant to catch the word
        // before it settles.
        GameHost.gl.frames(5);
        GameHost.gl.touch(MotionEvent.ACTION_DOWN, to.x, to.y); // taken up again before it has settled
        GameHost.gl.frames(60);
        GameHost.gl.touch(MotionEvent.ACTION_UP, to.x, to.y);
        GameHost.gl.frames(60);
        assertEquals(word.getCharacter(), world.blankEntities.get(1).filledWord);
    }

    /** Places a group's words on the board from the cell, in the order, as the board does. */
    static void place(WordFindBoardWorld world, int group, int row, int column, int order) {
        // For each position m in the group, stepIndex gives the cell m steps from the start cell
        // in that order. The block then gets the group, position, character and other choices.
        for (int m = 0; m < world.groupWordInfos.get(group).size(); m++) {
            int[] index = world.stepIndex(new int[] {row, column}, order, m);
            WordFindBoardWorld.BlockInfo block = world.boardBlocks[index[0]][index[1]];
            block.group = group;
            block.index = m;
            block.word = world.groupWordInfos.get(group).get(m).word;
            block.otherChoices = world.groupWordInfos.get(group).get(m).otherChoices;
        }
    }

    /** Two groups that share a word cross only on that word. */
    @Test
    public void groupsCrossOnlyOnTheWordTheyShare() throws Exception {
        WordFindBoardGame game = GameHost.start("word.find.board", GameHost.art(),
                com.obmebex.lms.zhstory.word.find.board.AssetInfo.data, new AssetInfo[0], "木,头;石,头");
        WordFindBoardWorld world = game.getWorld2();
        // Setting every block to group -1 empties the generated board, so only groups placed by
        // the test occupy cells.
        for (WordFindBoardWorld.BlockInfo[] row : world.boardBlocks) {
            for (WordFindBoardWorld.BlockInfo block : row) {
                block.group = -1;
            }
        }
        // Group 0 then holds row 0 from column 0 rightward. Group 1 checked rightward from column
        // 1 meets 头 with its first character, while leftward from column 2 it ends on the shared
        // 头.
        place(world, 0, 0, 0, WordFindBoardWorld.ORDER_RIGHT); // 木头 in the top row
        assertFalse(world.canPlaceWord(0, 1, WordFindBoardWorld.ORDER_RIGHT, world.groupWordInfos.get(1))); // 石 on 头
        assertTrue(world.canPlaceWord(0, 2, WordFindBoardWorld.ORDER_LEFT, world.groupWordInfos.get(1))); // 头 on 头
    }

    /** A line drawn from the first word of one group to the last word of another. */
    static void line(WordFindBoardWorld world, int fromGroup, int toGroup) throws Exception {
        // The scan covers the whole grid, keeping fromGroup's index-0 block and toGroup's
        // last-index block. If a group occupies several such cells the last one scanned wins, and
        // a group not on the board leaves its end null.
        TileSelector from = null, to = null;
        for (int i = 0; i < WordFindBoardWorld.GRID_ROWS; i++) {
            for (int j = 0; j < WordFindBoardWorld.GRID_COLUMNS; j++) {
                WordFindBoardWorld.BlockInfo block = world.boardBlocks[i][j];
                if (block.group == fromGroup && block.index == 0) from = world.blockEntities[i][j];
                if (block.group == toGroup && block.index == world.groupWordInfos.get(toGroup).size() - 1) to = world.blockEntities[i][j];
            }
        }
        GameHost.drop(world, from, to);
    }

    @Test
    public void boardTakesEachGroupsLineThenComesUpAnew() throws Exception {
        WordFindBoardGame game = GameHost.start("word.find.board", GameHost.art(),
                com.obmebex.lms.zhstory.word.find.board.AssetInfo.data, new AssetInfo[0], "木,头;糖,果;白,云");
        WordFindBoardWorld world = game.getWorld2();
        line(world, 0, 1);
        assertEquals(0, world.wordCount); // a line over two groups is refused
        line(world, 0, 0);
        // wordCount stays 1 after the repeat, so a group already found counts only once.
        line(world, 0, 0); // the found group again
        assertEquals(1, world.wordCount);
        line(world, 1, 1);
        // pairedLines has one entry per found group, two after groups 0 and 1.
        assertEquals(2, world.pairedLines.size());
        line(world, 2, 2); // the board is done: a new one comes up
        // Finding the third group clears pairedLines and lays out a new board of three groups.
        // Drawing group 2 again then counts 1, starting from zero.
        assertEquals(0, world.pairedLines.size());
        assertEquals(3, world.groupWordInfos.size());
        line(world, 2, 2);
        assertEquals(1, world.wordCount);
    }
}
