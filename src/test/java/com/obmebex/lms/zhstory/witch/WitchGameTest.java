package com.obmebex.lms.zhstory.witch;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.christmas.ChristmasGameTest;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.witch.scene1.WitchScene1World;
import com.obmebex.lms.zhstory.witch.scene6.WitchScene6World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WitchGameTest {

    /**
     * The scenes that have a game (1, 3, 6; 2, 7, 8, 9 have only assets) start by name; in scene 1 the herbs dragged
     * into the witch's pot vanish, and the scene hands on.
     */
    @Test
    public void herbsDraggedIntoThePotVanish() throws Exception {
        StoryHost.start("witch");
        String[] scenes = ChristmasGameTest.scenes("witch", 1, 3, 6);
        ChristmasGameTest.art(scenes);
        // Turns the plain 32×24 bb_pot entry into a 120×120 bounding box centred on the witch (±60
        // each way), so a drop on the witch's centre falls inside it.
        FileHandle witch = Gdx.files.local("witch/scene1/witch.json"); // the pot: a bounding box round the witch
        // String.replace changes nothing if the text differs, and the pot then keeps its old
        // shape.
        witch.writeString(witch.readString().replace("\"bb_pot\":{\"width\":32,\"height\":24}",
                "\"bb_pot\":{\"type\":\"boundingbox\",\"vertexCount\":4,\"vertices\":[-60,-60,60,-60,60,60,-60,60]}"), false);
        for (String pocket : new String[] {"witch/scene3/pocket.json", "witch/scene6/pocket.json"}) { // its skins
            // Adds empty blue and gold skins at the front of each pocket's skins object.
            Gdx.files.local(pocket).writeString(Gdx.files.local(pocket).readString().replace("\"skins\":{",
                    "\"skins\":{\"blue\":{},\"gold\":{},"), false);
        }
        StoryHost.open("witch");
        assertEquals(StoryHost.scene(scenes[0]), StoryHost.until(StoryHost.scene(scenes[0]), 15));
        ChristmasGameTest.free();
        WitchScene1World scene1 = (WitchScene1World) StoryHost.world();
        for (int i = 1; i <= WitchScene1World.HERB_COUNT; i++) {
            StoryEntity herb = (StoryEntity) scene1.findEntity("herb" + i);
            // Herbs are spaced 90 apart on y 650: herb1 at x 150, herb2 at x 240, and so on.
            herb.setPosition(60 + 90 * i, 650); // clear of the other parts
            GameHost.gl.frames(1);
            GameHost.drag(scene1, herb.getCenterX(), herb.getCenterY(), scene1.witch.getCenterX(), scene1.witch.getCenterY());
            GameHost.gl.frames(60);
            // A second after the drop, each herb's visibility must read 1.
            assertEquals("herb" + i, 1, herb.getVisibility());
        }
        ChristmasGameTest.handOn(scenes, 0);
        WitchScene6World scene6 = (WitchScene6World) StoryHost.world();
        assertEquals(scene6.findEntity("witch"), scene6.witchSpine); // the witch, not the scene, plays the witch's part
    }
}
