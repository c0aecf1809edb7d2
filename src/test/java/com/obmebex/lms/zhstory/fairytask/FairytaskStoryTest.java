package com.obmebex.lms.zhstory.fairytask;

import static org.junit.Assert.assertEquals;

import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.fairytask.scene1.FairytaskScene1World;
import com.obmebex.lms.zhstory.story.SceneTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FairytaskStoryTest {

    @Test
    public void storyRunsFromTheRightBottleToTheNextScene() throws Exception {
        StoryHost.start("fairytask");
        StoryHost.art(new AssetInfo[] {new AssetInfo("gem", "SPINE", "/fairytask/shared/sc1_gem.skel")}, "",
                new String[] {"effect_1", "effect_2", "effect_3", "effect_4"});
        StoryHost.art(com.obmebex.lms.zhstory.fairytask.scene1.AssetInfo.data, "fairytask/scene1",
                new String[] {"bg4", "bg5", "bg6", "bg8", "bg9"});
        StoryHost.open("fairytask");
        String[] scenes = SceneTable.getScenes("fairytask");
        assertEquals(StoryHost.scene(scenes[0]), StoryHost.until(StoryHost.scene(scenes[0]), 15));

        StoryHost.until(null, 10); // the opening dialogues, up to the bottles
        FairytaskScene1World scene1 = (FairytaskScene1World) StoryHost.world();
        StoryHost.tap(scene1.bottles[1]); // the bottle with the task
        StoryHost.until(null, 5); // the closing dialogues, up to the free play
        for (int i = 0; i < 3; i++) {
            StoryHost.tap(scene1.spirit1); // a third tap makes the Next button pulse
        }
        StoryHost.next();
        assertEquals(StoryHost.scene(scenes[1]), StoryHost.until(StoryHost.scene(scenes[1]), 15));
    }
}
