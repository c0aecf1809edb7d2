package com.obmebex.lms.zhstory.threepig;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.story.SceneTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreepigStoryTest {

    static final String[] ANIMATIONS = {"bg1", "bg2", "bg3", "butterfly_idle1", "child1_a1", "child1_a2", "child1_a3",
            "child1_idle1", "child1_idle2", "child1_jump", "child1_run1", "child1_s3_idle2", "child1_s3_run", "child2_a1",
            "child2_idle1", "child2_jump", "child2_run1", "child3_a1", "child3_idle1", "child3_jump", "child3_run1",
            "cloud_idle1", "construction1", "construction2", "effect_1", "effect_2", "effect_4", "effect_5", "effect_6",
            "fg_idle", "flower_idle1", "magic_1", "magic_2", "magic_3", "magic_idle2", "magic_talk", "mom_a1", "mom_idle1",
            "shrub_a_idle1", "shrub_b_idle1", "shrub_c_idle1", "tree_a_idle1", "tree_b_idle1", "tree_c_idle1",
            "tree_d_idle1"};

    /** The free story from its menu entry: the board and the first scenes each hand on through their Next button. */
    @Test
    public void scenesHandOnInSceneTableOrder() throws Exception {
        StoryHost.start("threepig");
        String[] scenes = SceneTable.getScenes("threepig");
        for (int i = 0; i < 4; i++) {
            AssetInfo[] table = (AssetInfo[]) Class.forName("com.obmebex.lms.zhstory." + scenes[i] + ".AssetInfo").getField("data").get(null);
            PlaceholderArt art = new PlaceholderArt(FileType.Local);
            for (AssetInfo asset : table) { // with the bones and slots the scenes turn and empty
                art.spine(asset.name, ANIMATIONS).parts(asset.name, new String[] {"child1", "child1_hip"}, "straw");
            }
            art.write(table, scenes[i].replace('.', '/'));
        }
        new PlaceholderArt(FileType.Local).spine("woodboard_a", ANIMATIONS).spine("opening", ANIMATIONS)
                .parts("woodboard_a", new String[0], "woodboard_b", "beans").write(new AssetInfo[] {
                        new AssetInfo("woodboard_a", "SPINE", "woodboard_a.skel"), new AssetInfo("opening", "SPINE", "opening.skel")},
                        "popup/start/board");
        for (int i = 1; i <= 5; i++) {
            Gdx.files.local("word/black/threepig" + i + ".png").write(Gdx.files.local("image/pause.png").read(), false);
        }
        StoryHost.open("threepig");
        assertEquals(scenes[0], StoryHost.scene(scenes[0]), StoryHost.until(StoryHost.scene(scenes[0]), 15));
        for (int i = 1; i < 4; i++) {
            StoryHost.until(null, 10); // the scene's opening, up to its free play
            StoryHost.next(); // a first tap wakes the button, a second one (half a second on) goes on
            Thread.sleep(500);
            StoryHost.next();
            assertEquals(scenes[i], StoryHost.scene(scenes[i]), StoryHost.until(StoryHost.scene(scenes[i]), 15));
        }
    }
}
