package com.obmebex.lms.zhstory.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

    static void drag(WordFindCrosswordWorld world, SlotController word, Entity slot) throws Exception {
        GameHost.drag(world, word.getCenterX(), word.getCenterY(), slot.getCenterX(), slot.getCenterY());
    }

    @Test
    public void crosswordFilledWithItsMissingWordsStartsAnew() throws Exception {
        String[] regions = {"line_board", "space", "picture_board_a", "arrow_a", "box_green", "box_pink", "shadow_green", "shadow_pink"};
        AssetInfo[] extra = new AssetInfo[regions.length];
        for (int i = 0; i < regions.length; i++) {
            extra[i] = new AssetInfo(regions[i], "IMAGE", "static.txt/" + regions[i]);
        }
        WordFindCrosswordGame game = GameHost.start("word.find.crossword", GameHost.art(),
                com.obmebex.lms.zhstory.word.find.crossword.AssetInfo.data, extra, "桃花,月亮,风筝,花,月,风,亮");
        WordFindCrosswordWorld world = game.getWorld2();
        assertEquals(3, world.dragEntities.size());
        drag(world, world.dragEntities.get(0), world.blankEntities.get(1).syncSprite());
        assertEquals(world.dragEntities.get(0).getCharacter(), world.blankEntities.get(1).filledWord);
        for (int i = 0; i < 3; i++) {
            drag(world, world.dragEntities.get(i), world.blankEntities.get(i).syncSprite());
        }
        GameHost.gl.frames(60);
        assertEquals(3, world.blankEntities.size());
        assertFalse(world.blankEntities.get(0).filled);
    }

    /** A line drawn from the first word of one group to the last word of another. */
    static void line(WordFindBoardWorld world, int fromGroup, int toGroup) throws Exception {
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
        line(world, 1, 1);
        assertEquals(2, world.pairedLines.size());
        line(world, 2, 2); // the board is done: a new one comes up
        assertEquals(0, world.pairedLines.size());
        assertEquals(3, world.groupWordInfos.size());
        line(world, 2, 2);
        assertEquals(1, world.wordCount);
    }
}
