/*
 * Robolectric test of the radical-box matching game, started through GameHost with every ItemInfo
 * name as its words and placeholder images for items, paper and a star spine. It drags cards onto
 * boxes by their centres. A card dropped on the wrong box must return to idle, and after the first
 * GROUP_SIZE cards are dropped on box 0, counter must equal GROUP_SIZE.
 */
package com.obmebex.lms.zhstory.word;

import static org.junit.Assert.assertEquals;

import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.word.match.box.ItemInfo;
import com.obmebex.lms.zhstory.word.match.box.WordMatchBoxGame;
import com.obmebex.lms.zhstory.word.match.box.WordMatchBoxWorld;
import com.obmebex.lms.zhstory.word.match.box.pieces.CardEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordMatchBoxTest {

    static void drag(WordMatchBoxWorld world, CardEntity card, Entity box) throws Exception {
        GameHost.drag(world, card.getCenterX(), card.getCenterY(), box.getCenterX(), box.getCenterY());
    }

    @Test
    public void aCharacterDroppedOnAnotherRadicalsBoxGoesBackAndOnItsOwnSettles() throws Exception {
        String[] names = new String[ItemInfo.data.length];
        // For n items: slots 0 to 2n-1 hold each item's b and s images named from attributes[1],
        // slots 2n to 2n+11 hold papers a to l, and the last slot, 2n+12, holds star. With n = 4
        // that makes 21 slots and star at index 20.
        AssetInfo[] extra = new AssetInfo[names.length * 2 + 13];
        for (int i = 0; i < names.length; i++) {
            names[i] = ItemInfo.data[i].name;
            extra[2 * i] = new AssetInfo(names[i] + "b", "IMAGE", ItemInfo.data[i].attributes[1] + "_b.png");
            extra[2 * i + 1] = new AssetInfo(names[i] + "s", "IMAGE", ItemInfo.data[i].attributes[1] + "_s.png");
        }
        for (int i = 0; i < 12; i++) {
            extra[names.length * 2 + i] = new AssetInfo("paper_" + (char) ('a' + i), "IMAGE", "static.txt/paper_" + (char) ('a' + i));
        }
        extra[extra.length - 1] = new AssetInfo("star", "SPINE", "star.skel");
        WordMatchBoxGame game = GameHost.start("word.match.box", GameHost.art().spine("star", new String[] {"effect"}),
                com.obmebex.lms.zhstory.word.match.box.AssetInfo.data, extra, names);
        WordMatchBoxWorld world = game.getWorld2();
        // Card 0 belongs with box 0, so box 1 is the wrong box.
        drag(world, world.cards[0], world.boxEntities[1]);
        assertEquals(DragEntity.STATE_IDLE, world.cards[0].getStatus()); // back where it lay
        for (int i = 0; i < WordMatchBoxWorld.GROUP_SIZE; i++) { // (the test font's 3-pixel glyphs of the other
            drag(world, world.cards[i], world.boxEntities[0]);    // groups don't fit libGDX's glyph page)
        }
        // Sixty frames let the dropped cards settle before counter is read.
        GameHost.gl.frames(60);
        assertEquals(WordMatchBoxWorld.GROUP_SIZE, world.counter);
    }
}
