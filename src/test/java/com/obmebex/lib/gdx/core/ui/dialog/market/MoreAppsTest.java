/*
 * Opens the market dialog through the menu's more button and the parental gate and checks it is
 * the only popup. It then taps every icon, collecting the data URI of the activity each tap
 * starts, and expects exactly the two market links listed.
 */
package com.obmebex.lib.gdx.core.ui.dialog.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lib.tracker.ActivityTracker;
import com.obmebex.lms.zhstory.ui.MenuHost;
import com.obmebex.lms.zhstory.ui.story.UiStoryWorld;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void moreButtonPastTheParentalGateListsTheOtherAppsAndOpensEachInTheMarket() throws Exception {
        UiStoryWorld menu = MenuHost.startMenu().getWorld2();
        MenuHost.tap(menu.getEntity("more"));
        // The gate's own answer field is fed back in, so the gate passes without the test solving
        // the question.
        MenuHost.answerParentalGate(UiDialogParentalGame.getInstance().getWorld2().answer);
        UiDialogMarketGame market = UiDialogMarketGame.getInstance();
        assertEquals(Arrays.asList(market), GameLauncher.getInstance().getPopups());
        Set<String> uris = new HashSet<>();
        for (Entity icon : market.getWorld2().icons) {
            MenuHost.tap(icon);
            // getNextStartedActivity takes the recorded intent off the queue, so each tap reads
            // only the activity it started; in a set, a repeated URI would leave too few elements
            // for the comparison.
            uris.add(shadowOf(ActivityTracker.getInstance().getActivity()).getNextStartedActivity().getDataString());
        }
        // the other apps, not this one
        assertEquals(new HashSet<>(Arrays.asList("market://details?id=com.obmebex.lms.english.android",
                "market://details?id=com.obmebex.lms.math.android")), uris);
    }
}
