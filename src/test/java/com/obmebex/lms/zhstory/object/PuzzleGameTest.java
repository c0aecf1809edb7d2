/*
 * Robolectric tests for the puzzle games, started through GameHost with placeholder skeletons. The
 * assemble test first tries a wrong vehicle on the table, then the airplane. After waiting for the
 * pieces, it drags each slot onto the display entity in its tag, in index order, and finally
 * expects a score of 100. The second test starts the word and the assemble games by name, and
 * checks that each stays on top and takes its first argument as the current word or vehicle.
 */
package com.obmebex.lms.zhstory.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.object.puzzle.assemble.AssetInfoAirplane;
import com.obmebex.lms.zhstory.object.puzzle.assemble.ObjectPuzzleAssembleGame;
import com.obmebex.lms.zhstory.object.puzzle.assemble.ObjectPuzzleAssembleWorld;
import com.obmebex.lms.zhstory.object.puzzle.word.ObjectPuzzleWordGame;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleGameTest {

    @Test
    public void puttingTheAirplaneOnTheTableAndItsSixPiecesInPlaceAssemblesIt() throws Exception {
        ObjectPuzzleAssembleGame game = GameHost.start("object.puzzle.assemble", GameHost.art().spine("reel_a", new String[] {"reel"})
                .spine("animation_airplane", new String[] {"airplane"}), com.obmebex.lms.zhstory.object.puzzle.assemble.AssetInfo.data,
                AssetInfoAirplane.data, "airplane");
        // Writes the airplane animation's placeholder skeleton to object/puzzle/assemble, apart
        // from the art given to the start call.
        GameHost.art().spine("animation_airplane", new String[] {"airplane"}).write(new AssetInfo[] {
                new AssetInfo("animation_airplane", "SPINE", "animation_airplane.skel")}, "object/puzzle/assemble");
        ObjectPuzzleAssembleWorld world = game.getWorld2();
        // the paper models share one spot in the placeholder art: the train and the car are moved clear; a skeleton's touch area
        // is centred on its position
        world.vehicles[1].setX(world.vehicles[1].getX() - 400);
        world.vehicles[2].setX(world.vehicles[2].getX() + 400);
        // One frame is needed after the moves so they take effect before the drags hit-test the
        // vehicles.
        GameHost.gl.frames(1);
        // The train is dropped 12 px right of the table's position and stays visible (0), so a
        // vehicle other than the one the game was started with is not taken.
        GameHost.drag(world, world.vehicles[1].getX(), world.vehicles[1].getY(), world.table.getX() + 12, world.table.getY());
        assertEquals(0, world.vehicles[1].getVisibility());
        // The airplane, index 0, is accepted and hidden (1).
        GameHost.drag(world, world.vehicles[0].getX(), world.vehicles[0].getY(), world.table.getX() + 12, world.table.getY());
        assertEquals(1, world.vehicles[0].getVisibility());
        GameHost.gl.frames(600); // the line comes down, the pieces roll in
        // Each slot's tag is its display entity. Dragging slot i onto it raises currentIndex to i
        // + 1, so the slots are filled in index order.
        for (int i = 0; i < ObjectPuzzleAssembleWorld.SLOT_COUNT; i++) {
            Entity display = (Entity) world.slots[i].getTag();
            GameHost.drag(world, world.slots[i].getCenterX(), world.slots[i].getCenterY(), display.getCenterX(), display.getCenterY());
            assertEquals(i + 1, world.currentIndex);
        }
        GameHost.gl.frames(120);
        assertEquals(Arrays.asList(100), GameHost.results);
    }

    @Test
    public void bothPuzzleGamesStartByName() throws Exception {
        // Placeholder skeletons for the word game: a whale, three octopuses that each carry a
        // "bubble" part, and four firecrackers.
        PlaceholderArt art = GameHost.art().spine("whale", new String[] {"bg3_1", "bg3_2"});
        for (String octopus : new String[] {"octopus_a", "octopus_b", "octopus_c"}) {
            art.spine(octopus, new String[] {"bg4_run", "bg4_1", "bg4_2"}, "bubble").parts(octopus, new String[0], "bubble");
        }
        for (String firecracker : new String[] {"firecracker_a", "firecracker_b", "firecracker_c", "firecracker_d"}) {
            art.spine(firecracker, new String[] {"bg1"}).parts(firecracker, new String[] {"bone2"});
        }
        ObjectPuzzleWordGame game = GameHost.start("object.puzzle.word", art,
                com.obmebex.lms.zhstory.object.puzzle.word.AssetInfo.data, new AssetInfo[0], "wood", "flower");
        GameHost.gl.frames(240);
        assertSame(game, GameLauncher.getInstance().getTopGame());
        // The world's current word is the first start argument, "wood".
        assertEquals("wood", game.getWorld2().currentWord);
        // Restarted with fresh art that has only the reel skeleton; vehicleName comes from the
        // "airplane" argument.
        ObjectPuzzleAssembleGame assemble = GameHost.start("object.puzzle.assemble", GameHost.art().spine("reel_a", new String[] {"reel"}),
                com.obmebex.lms.zhstory.object.puzzle.assemble.AssetInfo.data, AssetInfoAirplane.data, "airplane");
        GameHost.gl.frames(120);
        assertSame(assemble, GameLauncher.getInstance().getTopGame());
        assertEquals("airplane", assemble.getWorld2().vehicleName);
    }
}
