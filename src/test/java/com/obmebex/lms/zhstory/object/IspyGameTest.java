/*
 * Robolectric tests that start object-finding games through GameHost with placeholder art and
 * asset tables, drive them with simulated taps, drops and drags, and advance time with
 * GameHost.gl.frames before checking world state. The helpers pngs and cat build asset rows in the
 * "name,TYPE,path" string form that GameHost.plus appends to a game's own table. The ispy test
 * checks that only the target items raise foundCount and that the game reports a score of 100.
 * Another test checks that each find game started by name is still the launcher's top game after
 * 240 frames. The shelf test checks that the game stops being the top game once both rounds are
 * filled, and the box test checks that a dragged box ends up in the car and that the box's sprite
 * then leaves the world.
 */
package com.obmebex.lms.zhstory.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryActivity;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.object.find.box.ObjectFindBoxGame;
import com.obmebex.lms.zhstory.object.find.box.ObjectFindBoxWorld;
import com.obmebex.lms.zhstory.object.find.box.entity.BoxItem;
import com.obmebex.lms.zhstory.object.find.ispy.ItemInfo;
import com.obmebex.lms.zhstory.object.find.ispy.ObjectFindIspyGame;
import com.obmebex.lms.zhstory.object.find.ispy.ObjectFindIspyWorld;
import com.obmebex.lms.zhstory.object.find.ispy.entity.IspyItem;
import com.obmebex.lms.zhstory.object.find.shelf.ObjectFindShelfGame;
import com.obmebex.lms.zhstory.object.find.shelf.ObjectFindShelfWorld;
import com.obmebex.lms.zhstory.object.find.shelf.entity.ShelfItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IspyGameTest {

    /**
     * Builds one image row per name, prefixing both the asset name and the file; for example,
     * pngs("item_", "bag") gives "item_bag,IMAGE,item_bag.png". With no names it returns an empty
     * array.
     */
    static String[] pngs(String prefix, String... names) {
        String[] out = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            out[i] = prefix + names[i] + ",IMAGE," + prefix + names[i] + ".png";
        }
        return out;
    }

    /**
     * Joins the arrays in argument order and keeps duplicates; with no arguments the result is an
     * empty array.
     */
    static String[] cat(String[]... parts) {
        List<String> all = new ArrayList<String>();
        for (String[] p : parts) {
            all.addAll(Arrays.asList(p));
        }
        return all.toArray(new String[0]);
    }

    @Test
    public void findingTheThreeFlowersAmongTheItemsEndsTheGame() throws Exception {
        // One image entry for each ItemInfo item, plus two slots at the end for the flower image
        // and the star skeleton.
        AssetInfo[] extra = new AssetInfo[ItemInfo.data.length + 2];
        for (int i = 0; i < ItemInfo.data.length; i++) {
            extra[i] = new AssetInfo(ItemInfo.data[i].name, "IMAGE", ItemInfo.data[i].name + ".png");
        }
        extra[extra.length - 2] = new AssetInfo("flower", "IMAGE", "flower.png");
        extra[extra.length - 1] = new AssetInfo("star", "SPINE", "find_star.skel", "", "");
        // "flower" is passed as the game argument; the test below expects three items tagged
        // "flower" to count as found.
        ObjectFindIspyGame game = GameHost.start("object.find.ispy", GameHost.art()
                .spine("star", new String[] {"effect_1", "effect_2"})
                .parts("turntable", new String[0], ObjectFindIspyWorld.SLOT_NAMES),
                com.obmebex.lms.zhstory.object.find.ispy.AssetInfo.data, extra, "flower");
        ObjectFindIspyWorld world = game.getWorld2();
        // Tapping every "stone" item first must leave foundCount at zero, so a tap on a non-target
        // item does not count.
        for (IspyItem item : world.items) {
            if (item.getTag().equals("stone")) {
                GameHost.tap(world, item.getCenterX(), item.getCenterY());
            }
        }
        assertEquals(0, world.foundCount);
        for (IspyItem item : world.items) {
            if (item.getTag().equals("flower")) {
                GameHost.tap(world, item.getCenterX(), item.getCenterY());
            }
        }
        // Sixty frames let the game finish after the third find before its result is read.
        GameHost.gl.frames(60);
        assertEquals(3, world.foundCount);
        // A finished game leaves exactly one result, a score of 100.
        assertEquals(Arrays.asList(100), GameHost.results);
    }

    /**
     * The name doubles as the assertion message. The game must still be the launcher's top game
     * after 240 frames, which would fail if it had closed or been replaced while starting.
     */
    private static void starts(String name, PlaceholderArt art, AssetInfo[] table, String... args) throws Exception {
        StoryActivity<?, ?> game = GameHost.start(name, art, table, new AssetInfo[0], args);
        GameHost.gl.frames(240);
        assertSame(name, game, GameLauncher.getInstance().getTopGame());
    }

    @Test
    public void everyFindGameStartsByName() throws Exception {
        // An empty prefix gives plain rows such as "bag,IMAGE,bag.png", which are shared by the
        // games below.
        String[] items = pngs("", "bag", "candy", "chicken", "cloth", "cloud", "flower", "grass", "wood");
        String[] effect = {"effect", "eye"};
        starts("object.find.box", GameHost.art().spine("yang_car", new String[] {"effect_1", "effect_2", "effect_3"})
                .spine("pig_a", effect).spine("sheep_a", effect).spine("dog_a", effect).spine("box_purple_a", effect),
                GameHost.plus(com.obmebex.lms.zhstory.object.find.box.AssetInfo.data, "pig_a,SPINE,pig_a.skel", "pig_b,SPINE,pig_b.skel",
                        "sheep_a,SPINE,sheep_a.skel", "sheep_b,SPINE,sheep_b.skel", "dog_a,SPINE,dog_a.skel",
                        "dog_b,SPINE,dog_b.skel", "box_purple_a,SPINE,box_purple_a.skel"));
        starts("object.find.buy", GameHost.art().spine("light_a", effect).spine("light_b", effect).spine("light_c", effect)
                .spine("room_flower", effect).spine("shopping_rabbit", new String[] {"r_run", "r_idle1", "r_idle2"})
                .spine("prompt_cloud", new String[] {"effect_1", "effect_2"}),
                GameHost.plus(com.obmebex.lms.zhstory.object.find.buy.AssetInfo.data, cat(items, new String[] {
                        "belt,IMAGE,conveyor_belt.png", "shopping_rabbit,SPINE,shopping_rabbit.skel"})), "flower");
        starts("object.find.carrier", GameHost.art(), GameHost.plus(com.obmebex.lms.zhstory.object.find.carrier.AssetInfo.data,
                cat(items, new String[] {"w_flower,IMAGE,w_flower.txt/w_flower", "w_grass,IMAGE,w_grass.txt/w_grass"})),
                "flower", "grass");
        starts("object.find.machine", GameHost.art().spine("machine", new String[] {"idle", "effect_1", "effect_2", "effect_3"})
                .parts("bottle_a", new String[0], "word_flower_b").parts("bottle_b", new String[0], "word_flower_b")
                .parts("bottle_c", new String[0], "word_flower_b"),
                GameHost.plus(com.obmebex.lms.zhstory.object.find.machine.AssetInfo.data, items), "flower", "grass", "wood");
        starts("object.find.supermarket", GameHost.art().spine("yangyang", effect),
                GameHost.plus(com.obmebex.lms.zhstory.object.find.supermarket.AssetInfo.data, cat(items, pngs("item_", "bag", "candy",
                        "cloth", "flower", "grass"), new String[] {"interrogation,IMAGE,", "fg_shelf,IMAGE,"})),
                "bag", "candy", "cloth", "flower", "grass");
    }

    @Test
    public void shelfFilledWithTheBoxesItemsThroughBothRoundsEnds() throws Exception {
        // For each item name, two atlas regions are added, for example
        // "sbag,IMAGE,bag.txt/shadow_bag" and "dbag,IMAGE,bag.txt/dis_bag".
        String[] shelf = {};
        for (String n : new String[] {"bag", "candy", "chicken", "cloth", "flower", "grass"}) {
            shelf = cat(shelf, new String[] {"s" + n + ",IMAGE," + n + ".txt/shadow_" + n, "d" + n + ",IMAGE," + n + ".txt/dis_" + n});
        }
        PlaceholderArt art = GameHost.art();
        // Each box colour is paired with the item it holds. The box gets a skeleton with a
        // "<item>_select" slot, such as "chicken_select", and a row like
        // "yellow,SPINE,yellow_box.skel".
        for (String[] box : new String[][] {{"yellow", "chicken"}, {"purple", "grass"}, {"orange", "flower"}}) {
            art.spine(box[0], new String[] {"effect_1", "effect_2"}, "show").parts(box[0], new String[0], box[1] + "_select");
            shelf = cat(shelf, new String[] {box[0] + ",SPINE," + box[0] + "_box.skel"});
        }
        ObjectFindShelfGame game = GameHost.start("object.find.shelf", art,
                GameHost.plus(com.obmebex.lms.zhstory.object.find.shelf.AssetInfo.data, shelf), new AssetInfo[0], "flower", "grass");
        ObjectFindShelfWorld world = game.getWorld();
        // The inner loop walks a copy, so the loop is not affected if drops change
        // world.dragEntities.
        for (int round = 0; round < 2; round++) { // each box's item onto its own plaque
            for (ShelfItem item : world.dragEntities.clone()) {
                // Each shelf item's tag is the entity it belongs on, so dropping onto it is always
                // a correct placement.
                GameHost.drop(world, item, (Entity) item.getTag());
            }
            GameHost.gl.frames(60);
        }
        // After both rounds are complete, roundOffset has reached 6.
        assertEquals(6, world.roundOffset);
        assertNotSame(game, GameLauncher.getInstance().getTopGame());
    }

    @Test
    public void draggingAPassingFlowerBoxPutsItInTheCarAndTheCarLeavesTheWorld() throws Exception {
        PlaceholderArt art = GameHost.art().spine("yang_car", new String[] {"effect_1", "effect_2", "effect_3"});
        String[] skeletons = {};
        // For animal index i, the slot is named "package_" plus the i-th letter, so index 0 gives
        // "package_a" and index 2 gives "package_c". Each animal gets both an "_a" and a "_b"
        // skeleton row.
        for (int i = 0; i < ObjectFindBoxWorld.ANIMAL_NAMES.length; i++) {
            String name = ObjectFindBoxWorld.ANIMAL_NAMES[i];
            art.spine(name + "_a", new String[] {"effect", "eye"}).parts(name + "_a", new String[0], "package_" + (char) ('a' + i), "w_flower");
            skeletons = cat(skeletons, new String[] {name + "_a,SPINE," + name + "_a.skel", name + "_b,SPINE," + name + "_b.skel"});
        }
        ObjectFindBoxGame game = GameHost.start("object.find.box", art,
                GameHost.plus(com.obmebex.lms.zhstory.object.find.box.AssetInfo.data, skeletons), new AssetInfo[0]);
        ObjectFindBoxWorld world = game.getWorld2();
        BoxItem box = null;
        // Polls up to 100 times, 10 frames apart, for a BoxItem whose x lies between the world
        // offset plus 300 and plus 1000. The last match found in a pass is the one kept.
        for (int i = 0; i < 100 && box == null; i++) {
            GameHost.gl.frames(10);
            for (Entity entity : world.getEntities()) {
                if (entity instanceof BoxItem && entity.getX() < world.getOffsetX() + 1000 && entity.getX() > world.getOffsetX() + 300) {
                    box = (BoxItem) entity;
                }
            }
        }
        // a skeleton's touch area is centred on its position
        GameHost.drag(world, box.getX(), box.getY(), box.getX() - 100, box.getY() - 100);
        // 120 frames give the drop time to move the box into the car.
        GameHost.gl.frames(120);
        assertEquals(1, box.getVisibility()); // hidden in the car
        GameHost.gl.frames(60 * 10); // the box's own car has driven off the screen
        // Once the car has gone, the box's sprite is no longer among the world's entities.
        assertTrue(!world.getEntities().contains(box.sprite));
    }
}
