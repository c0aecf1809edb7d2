package com.obmebex.lms.zhstory.horseriver;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.host.PlaceholderArt;
import com.obmebex.lms.zhstory.StoryHost;
import com.obmebex.lms.zhstory.fairytask.FairytaskStoryTest;
import com.obmebex.lms.zhstory.horseriver.scene1.HorseriverScene1World;
import com.obmebex.lms.zhstory.horseriver.scene2.HorseriverScene2World;
import com.obmebex.lms.zhstory.horseriver.scene5.HorseriverScene5World;
import com.obmebex.lms.zhstory.popup.write.PopupWriteTest;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lms.zhstory.ui.MenuHost;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorseriverGameTest {

    /** The animations the scenes' own code plays. */
    static final String[] ANIMATIONS = ("cat horse horse_idle1 rabbit flower map_closed map_idle map_start red_circle_idle rice"
            + " horse_jump horse_run2 horse_stumble call click horse_run1 iphone_closed iphone_start squirrel_a1 squirrel_idle1"
            + " cattle_idle1 cattle_run closedfield fly portals_click_1 portals_click_2 portals_click_3 portals_idle1 start flower1 flower2"
            + " flower3").split(" ");

    /** The story (not in SceneTable) from its first scene: the horse's house hands on, the rice goes to the foal, then each later scene starts. */
    @Test
    public void horseHouseHandsOnAndEveryLaterSceneStarts() throws Exception {
        StoryHost.start("horseriver");
        String[] scenes = new String[6];
        for (int i = 0; i < scenes.length; i++) {
            scenes[i] = "horseriver.scene" + (i + 1);
            AssetInfo[] table = (AssetInfo[]) Class.forName("com.obmebex.lms.zhstory." + scenes[i] + ".AssetInfo").getField("data").get(null);
            PlaceholderArt art = new PlaceholderArt(FileType.Local);
            for (AssetInfo asset : table) { // the bone the scenes turn, the slots they fill or touch
                art.spine(asset.name, ANIMATIONS).parts(asset.name, new String[] {"horse_baby"}, "beer", "bb_click");
            }
            art.write(table, scenes[i].replace('.', '/'));
        }
        PopupWriteTest.art("horseriver1", "1", null); // scene2's word
        Analytics.getInstance().start("horseriver");
        Analytics.getInstance().scenes = scenes; // the scene list SceneTable lacks for this story
        GameLauncher.getInstance().pushGame(StoryHost.scene(scenes[0]));
        assertEquals(StoryHost.scene(scenes[0]), StoryHost.until(StoryHost.scene(scenes[0]), 15));

        HorseriverScene1World world = (HorseriverScene1World) StoryHost.world();
        FairytaskStoryTest.awaitPhase(world, "TouchInteraction", 20);
        StoryHost.tap(world.horseHouse); // the horse comes out of its house
        FairytaskStoryTest.awaitPhase(world, "InteractionPhase", 10);
        StoryHost.next(); // a first tap wakes the button, a second one (half a second on) goes on
        Thread.sleep(500);
        StoryHost.next();
        for (int i = 1; i < scenes.length; i++) {
            assertEquals(scenes[i], StoryHost.scene(scenes[i]), StoryHost.until(StoryHost.scene(scenes[i]), 15));
            StoryHost.until(null, 2);
            if (i == 1) { // the word written, the child drags the rice to the foal
                HorseriverScene2World scene2 = (HorseriverScene2World) StoryHost.world();
                FairytaskStoryTest.popup(scene2, "write");
                FairytaskStoryTest.awaitPhase(scene2, "SettleHorsePhase", 20);
                StoryHost.until(null, 1);
                FairytaskStoryTest.drag(scene2.riceHorse, scene2.horseBaby);
                FairytaskStoryTest.awaitPhase(scene2, "BagFillPhase", 20);
                StoryHost.until(null, 1);
                for (int c = 0; c < scene2.cabinets.length; c += 2) { // the three flower cabinets, one right after another
                    scene2.cabinets[c].setPosition(200 + 200 * c, 500);
                    MenuHost.gl.frames(1);
                    Vector2 at = ((Rectangle) scene2.cabinets[c].getTouchBound()).getCenter(new Vector2());
                    Vector2 from = MenuHost.screen(scene2, at.x, at.y);
                    MenuHost.gl.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
                    MenuHost.gl.frames(1);
                    MenuHost.gl.touch(MotionEvent.ACTION_MOVE, from.x + 60, from.y);
                    MenuHost.gl.frames(1);
                    MenuHost.gl.touch(MotionEvent.ACTION_UP, from.x + 60, from.y);
                    MenuHost.gl.frames(1);
                }
                FairytaskStoryTest.awaitPhase(scene2, "MapOpenPhase", 5); // each fills its own bag
            }
            if (i == 4) { // each bag onto its house, then the story goes on
                HorseriverScene5World scene5 = (HorseriverScene5World) StoryHost.world();
                FairytaskStoryTest.awaitPhase(scene5, "BagDragPhase", 20);
                FairytaskStoryTest.drag(scene5.flowerBag, scene5.houseA);
                scene5.houseA.setPosition(scene5.flowerBag.getX(), scene5.flowerBag.getY()); // as the bag rests on its house
                FairytaskStoryTest.drag(scene5.flowerBag, null); // touched again, it counts no second bag
                assertEquals("BagDragPhase", FairytaskStoryTest.phase(scene5));
                FairytaskStoryTest.drag(scene5.riceBag, scene5.houseB);
                FairytaskStoryTest.awaitPhase(scene5, "InteractionPhase", 10);
            }
            if (i + 1 < scenes.length) {
                Analytics.getInstance().nextScene(); // as the scene's Next button does
            }
        }
    }
}
