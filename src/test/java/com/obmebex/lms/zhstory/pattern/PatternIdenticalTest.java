/*
 * Robolectric tests for two matching games, the flop doors and the link-game tiles, each started
 * through GameHost with generated placeholder atlases. pictures builds those asset rows. flopDoors
 * starts the flop game and indexes its doors by picture, and linkgame registers a board text
 * before starting the link game. Each test taps entities by their centres and reads the match
 * state from tag[2], or reads the final score from GameHost.results.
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
import com.obmebex.lms.zhstory.pattern.identical.linkgame.tile.LinkTile;
import com.obmebex.lms.zhstory.pattern.identical.flop.PatternIdenticalFlopGame;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternIdenticalTest {

    /** Placeholder atlases name.txt with the regions name1 and name2, and the named skeleton. */
    static AssetInfo[] pictures(String[] names, String skeleton) {
        // Two regions per name, then the skeleton in the last slot. Here i / 2 picks the name and
        // i % 2 + 1 picks the suffix: with names {"a"} and skeleton "door" the rows are a1 →
        // a.txt/a1, a2 → a.txt/a2, and door → door.skel.
        AssetInfo[] extra = new AssetInfo[names.length * 2 + 1];
        for (int i = 0; i < names.length * 2; i++) {
            extra[i] = new AssetInfo(names[i / 2] + (i % 2 + 1), "IMAGE", names[i / 2] + ".txt/" + names[i / 2] + (i % 2 + 1));
        }
        extra[extra.length - 1] = new AssetInfo(skeleton, "SPINE", skeleton + ".skel");
        return extra;
    }

    static void tap(GameWorld world, Entity card) throws Exception {
        GameHost.tap(world, card.getCenterX(), card.getCenterY());
    }

    /** The flop game's doors, in the order of their pictures (a1, a2, b1, b2, ...). */
    static FlopCard[] flopDoors() throws Exception {
        String[] names = {"a", "b", "c", "d", "e", "f"};
        PatternIdenticalFlopGame game = GameHost.start("pattern.identical.flop", GameHost.art()
                .spine("door", new String[] {""}).parts("door", new String[0], "grass:grass"),
                com.obmebex.lms.zhstory.pattern.identical.flop.AssetInfo.data, pictures(names, "door"), names);
        PatternIdenticalFlopWorld world = game.getWorld2();
        // A door's tag holds its picture name in tag[0] and "1" or "2" in tag[1]. The slot is the
        // name's position times two, plus that number, minus one; for example, {"b","2"} gives
        // 1*2+2-1 = 3.
        FlopCard[] byName = new FlopCard[world.doors.length];
        for (FlopCard door : world.doors) {
            String[] tag = (String[]) door.getTag();
            byName[Arrays.asList(names).indexOf(tag[0]) * 2 + Integer.parseInt(tag[1]) - 1] = door;
        }
        return byName;
    }

    @Test
    public void flopDoorsOfTwoPicturesCloseAgainAndEveryPairFoundEndsTheGame() throws Exception {
        FlopCard[] byName = flopDoors();
        GameWorld world = byName[0].getWorld();
        // Doors 0 and 2 are a1 and b1, two different pictures, so the pair is marked UNMATCHED.
        tap(world, byName[0]);
        tap(world, byName[2]);
        assertEquals(PatternIdenticalFlopWorld.UNMATCHED, ((String[]) byName[0].getTag())[2]);
        // Tapping in byName order pairs each door with its partner, because a1 and a2, b1 and b2,
        // and so on are adjacent.
        for (FlopCard door : byName) {
            tap(world, door);
        }
        GameHost.gl.frames(60);
        assertEquals(Arrays.asList(100), GameHost.results);
    }

    @Test
    public void aFlopDoorTappedAgainOrAlreadyMatchedIsNoPick() throws Exception {
        FlopCard[] byName = flopDoors();
        GameWorld world = byName[0].getWorld();
        // The repeated tap on a1 is ignored, so a1 and a2 form the pair and a2 becomes MATCHED.
        tap(world, byName[0]);
        tap(world, byName[0]);
        tap(world, byName[1]);
        assertEquals(PatternIdenticalFlopWorld.MATCHED, ((String[]) byName[1].getTag())[2]);
        tap(world, byName[0]); // a door already matched
        tap(world, byName[2]);
        tap(world, byName[3]);
        assertEquals(PatternIdenticalFlopWorld.MATCHED, ((String[]) byName[3].getTag())[2]);
    }

    /** The link game on the given board (1 a tile, 0 a gap). */
    static PatternIdenticalLinkgameWorld linkgame(String board) throws Exception {
        String[] names = new String[ItemInfo.data.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = ItemInfo.data[i].name;
        }
        // The board must be registered under this path before the game starts; for example,
        // "1,0,1" gives two tiles with a gap between them.
        GameHost.texts.put("pattern/identical/linkgame/case1.txt", board);
        PatternIdenticalLinkgameGame game = GameHost.start("pattern.identical.linkgame", GameHost.art()
                .spine("connection", new String[] {""}).parts("connection", new String[0], "flower:flower"),
                com.obmebex.lms.zhstory.pattern.identical.linkgame.AssetInfo.data, pictures(names, "connection"));
        return game.getWorld2();
    }

    @Test
    public void linkgameTilesOfOnePictureVanishTogetherAndEndTheBoard() throws Exception {
        PatternIdenticalLinkgameWorld world = linkgame("1,0,1");
        assertEquals(2, world.clickables.length);
        tap(world, world.clickables[0]);
        tap(world, world.clickables[1]);
        GameHost.gl.frames(60);
        assertEquals(Arrays.asList(100), GameHost.results);
    }

    @Test
    public void aLinkgameTileTappedAgainIsNoPickAndATapRightAfterAPairIsTheNextPick() throws Exception {
        PatternIdenticalLinkgameWorld world = linkgame("1,0,1,0,1,0,1");
        // Sorting on a Boolean puts false first, and Arrays.sort on objects is stable. The tiles
        // sharing the first tile's picture therefore lead, in their original order.
        String first = ((String[]) world.clickables[0].getTag())[0];
        LinkTile[] tiles = world.clickables.clone(); // the two of one picture first
        Arrays.sort(tiles, Comparator.comparing(tile -> !((String[]) tile.getTag())[0].equals(first)));
        tap(world, tiles[0]);
        tap(world, tiles[0]);
        // The partner tile is hit through screen coordinates passed to GameHost.gl, not through
        // the world-tap helper.
        GameHost.tap(GameHost.gl, GameHost.screen(world, tiles[1].getCenterX(), tiles[1].getCenterY()));
        // Only two frames pass here, so the pair found just before is still on the board when the
        // next taps come.
        GameHost.gl.frames(2);
        tap(world, tiles[2]); // before the pair vanishes
        tap(world, tiles[3]);
        // tiles[2] and tiles[3] are picked as a fresh pair, and tiles[3] ends up MATCHED.
        assertEquals(PatternIdenticalLinkgameWorld.MATCHED, ((String[]) tiles[3].getTag())[2]);
    }
}
