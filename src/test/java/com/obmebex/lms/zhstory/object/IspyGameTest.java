package com.obmebex.lms.zhstory.object;

import static org.junit.Assert.assertEquals;

import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.object.find.ispy.ItemInfo;
import com.obmebex.lms.zhstory.object.find.ispy.ObjectFindIspyGame;
import com.obmebex.lms.zhstory.object.find.ispy.ObjectFindIspyWorld;
import com.obmebex.lms.zhstory.object.find.ispy.entity.IspyItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IspyGameTest {

    @Test
    public void findingTheThreeFlowersAmongTheItemsEndsTheGame() throws Exception {
        AssetInfo[] extra = new AssetInfo[ItemInfo.data.length + 2];
        for (int i = 0; i < ItemInfo.data.length; i++) {
            extra[i] = new AssetInfo(ItemInfo.data[i].name, "IMAGE", ItemInfo.data[i].name + ".png");
        }
        extra[extra.length - 2] = new AssetInfo("flower", "IMAGE", "flower.png");
        extra[extra.length - 1] = new AssetInfo("star", "SPINE", "find_star.skel", "", "");
        ObjectFindIspyGame game = GameHost.start("object.find.ispy", GameHost.art()
                .spine("star", new String[] {"effect_1", "effect_2"})
                .parts("turntable", new String[0], ObjectFindIspyWorld.SLOT_NAMES),
                com.obmebex.lms.zhstory.object.find.ispy.AssetInfo.data, extra, "flower");
        ObjectFindIspyWorld world = game.getWorld2();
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
        GameHost.gl.frames(60);
        assertEquals(3, world.foundCount);
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
