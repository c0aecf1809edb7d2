/*
 * Robolectric tests for the identical-picture games, flop and linkgame. The pictures helper gives
 * each name two atlas regions plus a skeleton. The flop test indexes the doors by picture and
 * copy, taps a mismatched pair, then taps the doors in pair order. The linkgame test reads a
 * two-tile board from GameHost.texts and taps both tiles. Each test expects a single score of 100.
 */
package com.obmebex.lms.zhstory.pattern;

import static org.junit.Assert.assertEquals;

import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.pattern.identical.flop.PatternIdenticalFlopWorld;
import com.obmebex.lms.zhstory.pattern.identical.flop.card.FlopCard;
import com.obmebex.lms.zhstory.pattern.identical.linkgame.ItemInfo;
import com.obmebex.lms.zhstory.pattern.identical.linkgame.PatternIdenticalLinkgameGame;
import com.obmebex.lms.zhstory.pattern.identical.linkgame.PatternIdenticalLinkgameWorld;
import com.obmebex.lms.zhstory.pattern.identical.flop.PatternIdenticalFlopGame;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternIdenticalTest {

    /** Placeholder atlases name.txt with the regions name1 and name2, and the named skeleton. */
    static AssetInfo[] pictures(String[] names, String skeleton) {
        // Two regions per name, then the skeleton last. i / 2 picks the name and i % 2 + 1 the
        // copy, so names {"a", "b"} give a1, a2, b1 and b2, each from that name's atlas.
        AssetInfo[] extra = new AssetInfo[names.length * 2 + 1];
        for (int i = 0; i < names.length * 2; i++) {
            extra[i] = new AssetInfo(names[i / 2] + (i % 2 + 1), "IMAGE", names[i / 2] + ".txt/" + names[i / 2] + (i % 2 + 1));
        }
        extra[extra.length - 1] = new AssetInfo(skeleton, "SPINE", skeleton + ".skel");
        return extra;
    }

    /**
     * Taps the centre of the given entity.
     */
    static void tap(GameWorld world, Entity card) throws Exception {
        GameHost.tap(world, card.getCenterX(), card.getCenterY());
    }

    @Test
    public void flopDoorsOfTwoPicturesCloseAgainAndEveryPairFoundEndsTheGame() throws Exception {
        String[] names = {"a", "b", "c", "d", "e", "f"};
        PatternIdenticalFlopGame game = GameHost.start("pattern.identical.flop", GameHost.art()
                .spine("door", new String[] {""}).parts("door", new String[0], "grass:grass"),
                com.obmebex.lms.zhstory.pattern.identical.flop.AssetInfo.data, pictures(names, "door"), names);
        PatternIdenticalFlopWorld world = game.getWorld2();
        // Each door's tag is a String[] of picture name, copy "1" or "2", and match state. Its
        // slot is the name's index * 2 + copy - 1, so "b" copy 2 lands at 1 * 2 + 2 - 1 = 3.
        FlopCard[] byName = new FlopCard[world.doors.length];
        for (FlopCard door : world.doors) {
            String[] tag = (String[]) door.getTag();
            byName[Arrays.asList(names).indexOf(tag[0]) * 2 + Integer.parseInt(tag[1]) - 1] = door;
        }
        // Taps a1 then b1, a mismatch, after which door 0's state must be UNMATCHED.
        tap(world, byName[0]);
        tap(world, byName[2]);
        assertEquals(PatternIdenticalFlopWorld.UNMATCHED, ((String[]) byName[0].getTag())[2]);
        // byName holds each pair side by side, so tapping in order opens matching doors one after
        // the other.
        for (FlopCard door : byName) {
            tap(world, door);
        }
        GameHost.gl.frames(60);
        assertEquals(Arrays.asList(100), GameHost.results);
    }

    @Test
    public void linkgameTilesOfOnePictureVanishTogetherAndEndTheBoard() throws Exception {
        String[] names = new String[ItemInfo.data.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = ItemInfo.data[i].name;
        }
        // Board layout for case1; the world builds two clickable tiles from it, as the next
        // assertion checks.
        GameHost.texts.put("pattern/identical/linkgame/case1.txt", "1,0,1");
        PatternIdenticalLinkgameGame game = GameHost.start("pattern.identical.linkgame", GameHost.art()
                .spine("connection", new String[] {""}).parts("connection", new String[0], "flower:flower"),
                com.obmebex.lms.zhstory.pattern.identical.linkgame.AssetInfo.data, pictures(names, "connection"));
        PatternIdenticalLinkgameWorld world = game.getWorld2();
        assertEquals(2, world.clickables.length);
        // Tapping both tiles of the one picture clears the board, and a single score of 100 is
        // expected.
        tap(world, world.clickables[0]);
        tap(world, world.clickables[1]);
        GameHost.gl.frames(60);
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
