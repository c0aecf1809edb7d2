package com.obmebex.lms.zhstory.count;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.count.object.icecream.CountObjectIcecreamGame;
import com.obmebex.lms.zhstory.count.object.icecream.CountObjectIcecreamWorld;
import com.obmebex.lms.zhstory.count.object.icecream.components.IceCreamItem;
import com.obmebex.lms.zhstory.gamehost.GameHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IcecreamCountGameTest {

    /** The blender: a skeleton whose "bb_blend" bounding box is the square of side 400 around its origin. */
    static final String BLEND = "{\"skeleton\":{\"spine\":\"3.6.53\"},\"bones\":[{\"name\":\"root\"}],"
            + "\"slots\":[{\"name\":\"bb_blend\",\"bone\":\"root\",\"attachment\":\"bb_blend\"}],"
            + "\"skins\":{\"default\":{\"bb_blend\":{\"bb_blend\":{\"type\":\"boundingbox\",\"vertexCount\":4,"
            + "\"vertices\":[-200,-200,200,-200,200,200,-200,200]}}}},\"animations\":{\"idle\":{}}}";

    /** The game started on placeholder art, its three counted fruits among the board's tiles. */
    static CountObjectIcecreamWorld start() throws Exception {
        // The blender's skeleton and atlas are put in before the game starts and loads them. The
        // blend asset is left out of the placeholder table below.
        GameHost.texts.put("count/object/icecream/blend.json", BLEND);
        // The atlas is empty because the skeleton's only attachment is a bounding box, which needs
        // no image region.
        GameHost.texts.put("count/object/icecream/blend.atlas", "");
        PlaceholderArt art = new PlaceholderArt(FileType.Local) {
            @Override
            public void write(AssetInfo[] table, String assetPath, String... arguments) {
                super.write(table, assetPath, arguments);
                // the labels show Chinese names and digits: a font holding both (the host's fallback font has no digits)
                Gdx.files.local("font/source_han_sans_light.ttf").write(getClass().getResourceAsStream("/fonts/NotoSansCJK-Light.ttc"), false);
            }
        }.spine("water_fx", new String[] {"effect_3", "effect_9", "effect_6", "effect_7",
                "effect_14", "effect_15"}).spine("machine_handle", new String[] {"effect_5", "effect_10"})
                .spine("machine_cover", new String[] {"effect_4"}).spine("machine", new String[] {"effect_6", "effect_7", "effect_13"})
                .spine("egg_tube", new String[] {"effect_8"}).spine("bubble_fx", new String[] {"effect_12"})
                .spine("fruit", new String[] {"effect_11"}).parts("fruit", new String[0], "apple");
        List<AssetInfo> table = new ArrayList<AssetInfo>();
        for (AssetInfo asset : com.obmebex.lms.zhstory.count.object.icecream.AssetInfo.data) {
            if (asset.name.equals("blend")) {
                continue; // written above
            }
            table.add(asset);
            // Every ice-cube skeleton gets the effect_2 animation.
            if (asset.name.startsWith("ice_cubes")) {
                art.spine(asset.name, new String[] {"effect_2"});
            }
        }
        // Eight item images are added to the table. Apple, banana and lemon are the three fruits
        // to count.
        CountObjectIcecreamGame game = GameHost.start("count.object.icecream", art, GameHost.plus(table.toArray(new AssetInfo[0]),
                "item1,IMAGE,", "item2,IMAGE,", "item3,IMAGE,", "item4,IMAGE,", "item5,IMAGE,", "item6,IMAGE,", "item7,IMAGE,",
                "item8,IMAGE,"), new AssetInfo[0], "apple", "banana", "lemon");
        return game.getWorld2();
    }

    @Test
    public void blendingTheCountedNumberOfEachFruitEndsTheGame() throws Exception {
        CountObjectIcecreamWorld world = start();
        Entity blend = world.blendSpine;
        int[] labels = {world.label0, world.label1, world.label2};
        int[] targets = {world.target0, world.target1, world.target2};
        // For each counted fruit, its target number is dragged from the tile with that fruit's
        // index onto the blender's origin, inside its 400-square bounding box.
        for (int i = 0; i < labels.length; i++) {
            for (IceCreamItem tile : world.boardTiles) {
                if (tile.getIndex() == labels[i]) {
                    float x = tile.getCenterX(), y = tile.getCenterY(); // a fresh tile comes where one is picked up
                    // If no tile has the index, nothing is dragged and the count check below
                    // fails.
                    for (int n = 0; n < targets[i]; n++) {
                        GameHost.drag(world, x, y, blend.getX(), blend.getY());
                    }
                }
            }
        }
        assertEquals(world.targetTotal, world.countTotal);
        // the ice machine is pressed at its foot, clear of the fruits in the blender (their first row stands on it)
        Rectangle machine = (Rectangle) world.iceMachine.getTouchBound();
        // The tap lands half-way across, two units above the bottom edge.
        GameHost.tap(world, machine.x + machine.width / 2, machine.y + 2);
        GameHost.gl.frames(360); // blending, the machine's and the egg tube's animations
        // The game reports a single result, 100.
        assertEquals(Arrays.asList(100), GameHost.results);
    }

    /** A fruit taken out of the blender and picked up again counts once; a wrong answer blends every fruit put in. */
    @Test
    public void aFruitTakenOutCountsOnceAndAWrongAnswerBlendsEveryFruit() throws Exception {
        CountObjectIcecreamWorld world = start();
        Entity blend = world.blendSpine;
        // This is the first tile; its spot is kept to drag back to.
        IceCreamItem tile = world.boardTiles[0];
        float x = tile.getCenterX(), y = tile.getCenterY();
        GameHost.drag(world, x, y, blend.getX(), blend.getY());
        GameHost.gl.frames(150); // it falls into the blender
        // The tile's centre is read afresh, since the tile has moved away from x, y.
        GameHost.drag(world, tile.getCenterX(), tile.getCenterY(), x, y); // taken out, it goes down to the bottom
        GameHost.gl.frames(150);
        GameHost.drag(world, tile.getCenterX(), tile.getCenterY(), x, y); // and is picked up again
        GameHost.gl.frames(150);
        // Neither taking the fruit out nor picking it up again leaves it counted.
        assertEquals(0, world.countTotal);
        for (int n = 0; n < 5; n++) { // five of one fruit: two share the first column
            GameHost.drag(world, x, y, blend.getX(), blend.getY());
        }
        assertEquals(5, world.countTotal);
        Rectangle machine = (Rectangle) world.iceMachine.getTouchBound();
        GameHost.tap(world, machine.x + machine.width / 2, machine.y + 2);
        // 120 frames for the blend that follows a wrong answer.
        GameHost.gl.frames(120);
        // Exactly the five fruits put in last are blended; the one taken out earlier adds none.
        assertEquals(5, world.fruitSpines.size());
    }
}
