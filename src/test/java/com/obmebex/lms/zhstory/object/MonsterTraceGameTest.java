/*
 * Robolectric tests for the tracing games. Each test puts the stroke file into GameHost.texts
 * before starting a game, so the world reads the path the test defines. The monster test drags the
 * pointer along a three-point stroke, then checks the last bubble reached and the score. The
 * orange and tree tests only check that each game stays on top after starting. The tree game reads
 * its stroke as an SVG line plus a separate curve-type file.
 */
package com.obmebex.lms.zhstory.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lms.zhstory.StoryActivity;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.object.trace.monster.ObjectTraceMonsterGame;
import com.obmebex.lms.zhstory.object.trace.monster.ObjectTraceMonsterWorld;


import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonsterTraceGameTest {

    @Test
    public void tracingTheStrokeThroughItsNumberedBubblesEndsTheGame() throws Exception {
        // Extra assets the monster world asks for beyond its own table. They include the bubble
        // skeleton, which is given a "number" part below.
        AssetInfo[] extra = {new AssetInfo("icon_b", "IMAGE", ""), new AssetInfo("number2", "IMAGE", ""),
                new AssetInfo("number3", "IMAGE", ""), new AssetInfo("bubble", "SPINE", "bubble.skel", "", "")};
        // The "wood" stroke as semicolon-separated x,y points (300,300), (400,300) and (500,300),
        // with the row ending in CRLF.
        GameHost.texts.put("object/trace/monster/trace_wood.txt", "300,300;400,300;500,300\r\n");
        ObjectTraceMonsterGame game = GameHost.start("object.trace.monster", GameHost.art()
                .spine("board", new String[] {"effect_1", "effect_2"}).spine("bubble", new String[] {"effect"})
                .parts("bubble", new String[0], "number"),
                com.obmebex.lms.zhstory.object.trace.monster.AssetInfo.data, extra, "wood");
        ObjectTraceMonsterWorld world = game.getWorld2();
        // Dragging from the pointer's centre 200 px to the right should cross the stroke's points.
        // A lastHitIndex of 2 is the third of the three points.
        float x = world.pointer.getCenterX();
        float y = world.pointer.getCenterY();
        GameHost.drag(world, x, y, x + 200, y);
        assertEquals(2, world.lastHitIndex);
        // Frames after the drag let the game end, and a single score of 100 is expected.
        GameHost.gl.frames(120);
        assertEquals(Arrays.asList(100), GameHost.results);
    }

    @Test
    public void theOrangeAndTreeTracesStartByName() throws Exception {
        GameHost.texts.put("object/trace/orange/trace_wood.txt", "300,300;400,300;500,300\r\n");
        StoryActivity<?, ?> game = GameHost.start("object.trace.orange", GameHost.art()
                .spine("wizard", new String[] {"effect_1", "effect_2"}), com.obmebex.lms.zhstory.object.trace.orange.AssetInfo.data,
                com.obmebex.lms.zhstory.object.trace.orange.AssetInfoWood.data, "wood");
        GameHost.gl.frames(120);
        assertSame(game, GameLauncher.getInstance().getTopGame());
        // The tree game takes its stroke as one SVG line from (300,400) to (700,400), with its
        // curve type given in a separate text file.
        GameHost.texts.put("object/trace/tree/trace_wood.txt", "<svg><line x1=\"300\" y1=\"400\" x2=\"700\" y2=\"400\"/></svg>");
        GameHost.texts.put("object/trace/tree/curve_type_wood.txt", "1");
        game = GameHost.start("object.trace.tree", GameHost.art().spine("wood", new String[] {"effect_3"}),
                com.obmebex.lms.zhstory.object.trace.tree.AssetInfo.data, GameHost.plus(new AssetInfo[0],
                        "arrow,IMAGE,", "image_wood,IMAGE,image_wood.png", "wood,SPINE,wood.skel"), "wood");
        GameHost.gl.frames(120);
        assertSame(game, GameLauncher.getInstance().getTopGame());
    }
}
