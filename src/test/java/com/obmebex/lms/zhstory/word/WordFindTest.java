package com.obmebex.lms.zhstory.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.word.find.board.WordFindBoardGame;
import com.obmebex.lms.zhstory.word.find.board.WordFindBoardWorld;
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

    @Test
    public void boardHidesEachWordOfItsGroupsInTheGrid() throws Exception {
        WordFindBoardGame game = GameHost.start("word.find.board", GameHost.art(),
                com.obmebex.lms.zhstory.word.find.board.AssetInfo.data, new AssetInfo[0], "小,猫;大,狗");
        StringBuilder hidden = new StringBuilder();
        for (WordFindBoardWorld.BlockInfo[] row : game.getWorld2().boardBlocks) {
            for (WordFindBoardWorld.BlockInfo block : row) {
                hidden.append(block.group >= 0 ? block.group + block.word : "");
            }
        }
        assertEquals(8, hidden.length());
        for (String part : new String[] {"0小", "0猫", "1大", "1狗"}) {
            assertTrue(part, hidden.toString().contains(part));
        }
    }
}
