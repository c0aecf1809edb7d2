package com.obmebex.lms.zhstory.tree;

import static org.junit.Assert.assertTrue;

import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.christmas.ChristmasGameTest;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.tree.pig.scene5.TreePigScene5World;
import com.obmebex.lms.zhstory.tree.pig.scene7.TreePigScene7World;
import com.obmebex.lms.zhstory.tree.pig.scene8.TreePigScene8World;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreePigGameTest {

    /**
     * Every scene starts by name; in scene 5 the wolf is dragged away three times, in scenes 7 and 8 the door and
     * the wolf are tapped, before the scene hands on.
     */
    @Test
    public void scenesStartAndHandOnThroughTheirGames() throws Exception {
        StoryHost.start("tree");
        // Scenes 1 to 9, in that order.
        String[] scenes = ChristmasGameTest.scenes("tree.pig", 1, 2, 3, 4, 5, 6, 7, 8, 9);
        ChristmasGameTest.art(scenes);
        StoryHost.open("tree");
        ChristmasGameTest.handOn(Arrays.copyOf(scenes, 5), 0);
        TreePigScene5World scene5 = (TreePigScene5World) StoryHost.world();
        for (int i = 0; i < 3; i++) {
            // Put back each round, so all three drags start at the same spot and end 80 units to
            // its right at y 650.
            scene5.wolf.setPosition(60, 650); // clear of the other parts
            // A frame lets the new position take effect before the drag reads the wolf's centre.
            GameHost.gl.frames(1);
            GameHost.drag(scene5, scene5.wolf.getCenterX(), scene5.wolf.getCenterY(), scene5.wolf.getCenterX() + 80, 650);
        }
        GameHost.gl.frames(120);
        assertTrue(ChristmasGameTest.isFree());
        ChristmasGameTest.next();
        // copyOfRange(5, 7) covers scenes[5] and scenes[6], so scene 7 is on top afterwards.
        ChristmasGameTest.handOn(Arrays.copyOfRange(scenes, 5, 7), 0);
        gate(((TreePigScene7World) StoryHost.world()).woodHouseSprite); // the door, tapped at each pause
        ChristmasGameTest.handOn(Arrays.copyOfRange(scenes, 7, 8));
        gate(((TreePigScene8World) StoryHost.world()).wolfSprite); // the wolf, tapped at each pause
        ChristmasGameTest.handOn(Arrays.copyOfRange(scenes, 8, 9));
    }

    /** Taps the part at each pause of the scene's opening, up to its free play, then goes on through Next. */
    static void gate(StoryEntity part) throws Exception {
        // At most ten taps; the loop stops as soon as the scene is in free play.
        for (int i = 0; i < 10 && !ChristmasGameTest.isFree(); i++) {
            StoryHost.tap(part);
        }
        assertTrue(ChristmasGameTest.isFree());
        ChristmasGameTest.next();
    }
}
