package com.obmebex.lib.gdx.core.ui.dialog.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lib.tracker.ActivityTracker;
import com.obmebex.lms.zhstory.ui.MenuHost;
import com.obmebex.lms.zhstory.ui.story.UiStoryWorld;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void moreButtonPastTheParentalGateListsTheAppsAndOpensOneInTheMarket() throws Exception {
        UiStoryWorld menu = MenuHost.startMenu().getWorld2();
        MenuHost.tap(menu.getEntity("more"));
        MenuHost.answerParentalGate(UiDialogParentalGame.getInstance().getWorld2().answer);
        UiDialogMarketGame market = UiDialogMarketGame.getInstance();
        assertEquals(Arrays.asList(market), GameLauncher.getInstance().getPopups());
        assertEquals(3, market.getWorld2().icons.size());

        MenuHost.tap(market.getWorld2().icons.get(0));
        String uri = shadowOf(ActivityTracker.getInstance().getActivity()).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("market://details?id=com.obmebex.lms."));
    }
}
