/*
 * Starts the pair popup with nine extra image choices, checks that it is the only popup, then
 * drags pieces on its world and runs frames. One wrong piece dragged 50 units right must leave the
 * world's step at 0. Dragging every correct piece the same way, then 180 frames, must bring step
 * to 2 and report a single result of 100.
 */
package com.obmebex.lms.zhstory.popup;

import static org.junit.Assert.assertEquals;

import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lms.zhstory.gamehost.GameHost;
import com.obmebex.lms.zhstory.popup.pair.PopupPairGame;
import com.obmebex.lms.zhstory.popup.pair.PopupPairWorld;
import com.obmebex.lms.zhstory.popup.pair.piece.PopupPairPiece;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PairGameTest {

    @Test
    public void draggingTheTwoHalvesOfTheWordIntoTheBallPairsThem() throws Exception {
        // Nine image entries, choice1 to choice9, with empty paths, passed beside the popup's own
        // asset data.
        AssetInfo[] extra = new AssetInfo[9];
        for (int i = 0; i < 9; i++) {
            extra[i] = new AssetInfo("choice" + (i + 1), "IMAGE", "");
        }
        PopupPairGame game = GameHost.start("popup.pair", GameHost.art()
                .spine("game_5", new String[] {"start", "closedfield"}).spine("glass_ball", new String[] {"ball_idle2"}),
                com.obmebex.lms.zhstory.popup.pair.AssetInfo.data, extra, "7", "6");
        // The started game must be the launcher's only popup, so the world read next is the one
        // the drags act on.
        assertEquals(Arrays.asList(game), GameLauncher.getInstance().getPopups());
        PopupPairWorld world = game.getWorld2();
        PopupPairPiece wrong = world.wrongItems.get(0);
        // Each drag runs from the piece's centre to a point 50 units to its right; a wrong piece's
        // drag must leave step unchanged.
        GameHost.drag(world, wrong.getCenterX(), wrong.getCenterY(), wrong.getCenterX() + 50, wrong.getCenterY());
        assertEquals(0, world.step);
        for (PopupPairPiece piece : world.correctItems) {
            GameHost.drag(world, piece.getCenterX(), piece.getCenterY(), piece.getCenterX() + 50, piece.getCenterY());
        }
        // 180 frames let the pairing finish before step and the reported results are read.
        GameHost.gl.frames(180);
        assertEquals(2, world.step);
        assertEquals(Arrays.asList(100), GameHost.results);
    }
}
