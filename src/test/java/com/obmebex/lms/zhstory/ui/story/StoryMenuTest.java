package com.obmebex.lms.zhstory.ui.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lib.gdx.core.ui.dialog.download.UiDialogDownloadGame;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lib.gdx.core.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lms.zhstory.popup.start.board.PopupStartBoardGame;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lms.zhstory.ui.MenuHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryMenuTest {

    @Test
    public void lockedStoryAsksTheParentThenSellsItButStaysLockedUnpaid() throws Exception {
        UiStoryWorld menu = MenuHost.startMenu().getWorld2();
        MenuHost.tap(menu.storyEntities.get(1));
        assertEquals(UiDialogParentalGame.getInstance(), GameLauncher.getInstance().getPopups().get(0));

        MenuHost.answerParentalGate(UiDialogParentalGame.getInstance().getWorld2().answer);
        UiDialogPaymentGame payment = UiDialogPaymentGame.getInstance();
        assertEquals(Arrays.asList(payment), GameLauncher.getInstance().getPopups());
        assertEquals("magicdrawboard", payment.getProducts()[0].getId());

        MenuHost.tap(payment.getWorld2().getEntity("buy"));
        assertEquals(Arrays.asList("magicdrawboard"), MenuHost.bought);
        assertTrue(GameLauncher.getInstance().getPopups().isEmpty());
        assertFalse(menu.storyEntities.get(1).isPurchased());
    }

    @Test
    public void paidStoryNotYetDownloadedOpensTheDownload() throws Exception {
        UiStoryWorld menu = MenuHost.startMenu().getWorld2();
        MenuHost.paid.add("jackbean");
        menu.storyEntities.get(2).syncTransform();
        MenuHost.tap(menu.storyEntities.get(2));
        assertEquals(UiDialogDownloadGame.getInstance(), GameLauncher.getInstance().getPopups().get(0));
        assertEquals("jackbean", UiDialogDownloadGame.getInstance().getArguments()[0]);
    }

    @Test
    public void freeStoryStartsAtItsFirstScene() throws Exception {
        UiStoryWorld menu = MenuHost.startMenu().getWorld2();
        MenuHost.tap(menu.storyEntities.get(0));
        assertEquals("threepig", Analytics.getInstance().getStoryName());
        assertEquals(PopupStartBoardGame.getInstance(), GameLauncher.getInstance().getTopGame());
    }
}
