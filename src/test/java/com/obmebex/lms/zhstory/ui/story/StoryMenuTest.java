/*
 * Robolectric tests of three entries of the story menu, checking what a tap opens for each. Entry
 * 0 starts its story, and entry 1 goes through the parental gate and the payment dialog to the pay
 * activity. Entry 2, once its product id is known, opens the download dialog. The await helper
 * runs frames until a condition holds, so answers from PaymentServerStandIn and the pay screen can
 * arrive between steps.
 */
package com.obmebex.lms.zhstory.ui.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lib.gdx.core.ui.dialog.download.UiDialogDownloadGame;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lib.gdx.core.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lms.zhstory.popup.start.board.PopupStartBoardGame;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lib.payment.PaymentServerStandIn;
import com.obmebex.lib.payment.R;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lib.payment.user.PaymentUserManager;
import com.obmebex.lib.payment.view.pay.PaymentPayActivity;
import com.obmebex.lib.tracker.ActivityTracker;
import com.obmebex.lms.zhstory.ui.MenuHost;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoryMenuTest {

    /** Runs frames until the condition holds, the answers of the stand-in servers arriving meanwhile. */
    static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before any frame, so one already true returns at once.
        // Otherwise each pass runs one frame and sleeps 10 ms, and the test fails once 10000 ms
        // have passed. An exception thrown by the condition propagates to the test.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            MenuHost.gl.frames(1);
        }
    }

    @Test
    public void lockedStoryAsksTheParentThenSellsItButStaysLockedUnpaid() throws Exception {
        PaymentServerStandIn.start();
        // answers is a static map, so clearing it drops entries an earlier test put there. Each
        // put then keys a response body by its request path.
        PaymentServerStandIn.answers.clear();
        PaymentServerStandIn.answers.put("/v1.0/products/", "[{\"productId\":\"magicdrawboard\",\"productName\":\"神笔马良\","
                + "\"productPrice\":\"6.00\",\"productOriginPrice\":\"8.00\"}]");
        PaymentServerStandIn.answers.put("/v1.0/products/purchase/", "[]");
        PaymentServerStandIn.answers.put("/v1.0/ali/", "signed-order");
        UiStoryWorld menu = MenuHost.startMenu().getWorld2();
        // Tapping waits, running frames, until the product manager holds a detail for
        // magicdrawboard, the one product the products answer lists.
        await(() -> PaymentProductManager.getInstance().getProductDetail("magicdrawboard") != null);
        PaymentUserManager.getInstance().setUserId("13800138000"); // the parent logged in before
        // Entry 1 is the locked story, and the tap must open the parental gate as the first popup.
        MenuHost.tap(menu.storyEntities.get(1));
        assertEquals(UiDialogParentalGame.getInstance(), GameLauncher.getInstance().getPopups().get(0));

        // Answering the gate leaves the payment dialog as the only popup, and its first product is
        // the one from the products answer.
        MenuHost.answerParentalGate(UiDialogParentalGame.getInstance().getWorld2().answer);
        UiDialogPaymentGame payment = UiDialogPaymentGame.getInstance();
        assertEquals(Arrays.asList(payment), GameLauncher.getInstance().getPopups());
        assertEquals("magicdrawboard", payment.getProducts()[0].getId());

        MenuHost.tap(payment.getWorld2().getEntity("buy"));
        assertTrue(GameLauncher.getInstance().getPopups().isEmpty());
        // Tapping buy empties the popup list. The pay activity is then built from the intent the
        // tracked activity started, since Robolectric records the start but does not launch it.
        PaymentPayActivity pay = Robolectric.buildActivity(PaymentPayActivity.class,
                shadowOf(ActivityTracker.getInstance().getActivity()).getNextStartedActivity()).setup().get();
        ListView list = (ListView) pay.findViewById(R.id.listview_pay);
        // The pay list gets its adapter only after frames have run, so the click waits for it.
        await(() -> list.getAdapter() != null);
        pay.findViewById(R.id.alipay).performClick();
        // The test waits until the latest toast reads 已取消支付 and then checks that entry 1 is still
        // not purchased.
        await(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(menu.storyEntities.get(1).isPurchased());
    }

    @Test
    public void paidStoryNotYetDownloadedOpensTheDownloadWhichCancels() throws Exception {
        UiStoryWorld menu = MenuHost.startMenu().getWorld2();
        // Adding jackbean to the product ids makes entry 2 count as paid, so its tap opens the
        // download dialog, not the parental gate.
        PaymentProductManager.getInstance().getProductIds().add("jackbean");
        menu.storyEntities.get(2).syncTransform();
        MenuHost.tap(menu.storyEntities.get(2));
        assertEquals(UiDialogDownloadGame.getInstance(), GameLauncher.getInstance().getPopups().get(0));
        // The dialog's first argument names the story to download.
        assertEquals("jackbean", UiDialogDownloadGame.getInstance().getArguments()[0]);
        MenuHost.tap(UiDialogDownloadGame.getInstance().getWorld2().cancelButton); // no retries left running
        assertTrue(GameLauncher.getInstance().getPopups().isEmpty());
    }

    @Test
    public void freeStoryStartsAtItsFirstScene() throws Exception {
        UiStoryWorld menu = MenuHost.startMenu().getWorld2();
        // Entry 0 is free, so one tap records threepig as the story name and puts
        // PopupStartBoardGame on top.
        MenuHost.tap(menu.storyEntities.get(0));
        assertEquals("threepig", Analytics.getInstance().getStoryName());
        assertEquals(PopupStartBoardGame.getInstance(), GameLauncher.getInstance().getTopGame());
    }
}
