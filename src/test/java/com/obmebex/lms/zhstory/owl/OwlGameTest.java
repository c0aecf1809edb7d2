/*
 * Robolectric story tests for the owl story's single scene. Each test starts the story host and
 * writes placeholder art. It sets the Analytics scene list directly, pushes the scene, and waits
 * until that scene is the current one. One test drags each herb onto the witch and expects it
 * hidden. The other presses the back key once and expects the pause dialog as the only popup, with
 * the activity not finishing.
 */
package com.obmebex.lms.zhstory.owl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.KeyEvent;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.fairytask.FairytaskStoryTest;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.owl.scene1.OwlScene1World;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lms.zhstory.ui.dialog.pause.UiDialogPauseGame;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OwlGameTest {

    /** The story (one scene, not in SceneTable): each herb dragged into the witch's pot goes in. */
    @Test
    public void herbsDraggedIntoThePotGoIn() throws Exception {
        StoryHost.start("owl");
        PlaceholderArt art = new PlaceholderArt(FileType.Local);
        for (AssetInfo asset : com.obmebex.lms.zhstory.owl.scene1.AssetInfo.data) { // the witch's pot
            // Every asset in the scene gets the same four herb animations and a "bb_pot" part.
            art.spine(asset.name, new String[] {"grass_m_a", "grass_m_b", "grass_m_c", "grass_m_d"}).parts(asset.name, new String[0], "bb_pot");
        }
        art.write(com.obmebex.lms.zhstory.owl.scene1.AssetInfo.data, "owl/scene1");
        FileHandle witch = Gdx.files.local("owl/scene1/witch.json"); // its pot a bounding box, as the drop asks
        // Replaces bb_pot's plain 32 by 24 attachment with a four-vertex bounding box of the same
        // size, from -16,-12 to 16,12. If the placeholder JSON text differs, replace changes
        // nothing.
        witch.writeString(witch.readString().replace("\"bb_pot\":{\"bb_pot\":{\"width\":32,\"height\":24}",
                "\"bb_pot\":{\"bb_pot\":{\"type\":\"boundingbox\",\"vertexCount\":4,\"vertices\":[-16,-12,16,-12,16,12,-16,12]}"), false);
        Analytics.getInstance().start("owl");
        Analytics.getInstance().scenes = new String[] {"owl.scene1"}; // the scene list SceneTable lacks for this story
        GameLauncher.getInstance().pushGame(StoryHost.scene("owl.scene1"));
        // Checks that waiting with a limit of 15 ends on the owl scene itself, so the scene has
        // loaded and is current.
        assertEquals(StoryHost.scene("owl.scene1"), StoryHost.until(StoryHost.scene("owl.scene1"), 15));

        OwlScene1World world = (OwlScene1World) StoryHost.world();
        // Herbs are dragged only after the world reports InteractionPhase, waiting with a limit of
        // 20.
        FairytaskStoryTest.awaitPhase(world, "InteractionPhase", 20);
        // Puts the witch, and with it the pot, at a fixed spot for the drags.
        world.witch.setPosition(600, 200);
        for (StoryEntity herb : new StoryEntity[] {world.herb1, world.herb2, world.herb3, world.herb4}) {
            FairytaskStoryTest.drag(herb, world.witch);
            StoryHost.until(null, 1); // it rises and fades
            assertEquals(1, herb.getVisibility()); // gone into the pot
        }
    }

    /** The device's back key, pressed for the first time in the scene, pauses it; the app stays open. */
    @Test
    public void firstBackPressPausesTheSceneAndKeepsTheApp() throws Exception {
        StoryHost.start("owl");
        StoryHost.art(com.obmebex.lms.zhstory.owl.scene1.AssetInfo.data, "owl/scene1",
                new String[] {"grass_m_a", "grass_m_b", "grass_m_c", "grass_m_d"});
        Analytics.getInstance().start("owl");
        Analytics.getInstance().scenes = new String[] {"owl.scene1"};
        GameLauncher.getInstance().pushGame(StoryHost.scene("owl.scene1"));
        assertEquals(StoryHost.scene("owl.scene1"), StoryHost.until(StoryHost.scene("owl.scene1"), 15));
        StoryHost.until(null, 3); // the cover opens

        Activity activity = (Activity) Gdx.app;
        // A full press sends both the down and the up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        StoryHost.until(null, 1);
        // The activity is not finishing, and the launcher's popups are exactly the pause dialog.
        assertFalse(activity.isFinishing());
        assertEquals(Arrays.asList(UiDialogPauseGame.getInstance()), GameLauncher.getInstance().getPopups());
    }
}
