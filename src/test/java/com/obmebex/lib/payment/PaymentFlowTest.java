/*
 * Drives the payment screens under Robolectric against PaymentServerStandIn, whose answers map
 * pairs request paths with response bodies. setUp resets user, products, channel and callback,
 * storing any order failure in a field. await pumps the main looper until a condition holds or 10
 * s pass. Tests cover an SMS login that opens the pay screen, a restore screen left early, a login
 * without a prepared create answer, the product list, Alipay, WeChat without the app, and a
 * cancelled WeChat response.
 */
package com.obmebex.lib.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lib.payment.result.PaymentResult;
import com.obmebex.lib.payment.user.PaymentUserManager;
import com.obmebex.lib.payment.view.login.PaymentLoginActivity;
import com.obmebex.lib.payment.view.login.PaymentLoginFragment;
import com.obmebex.lib.payment.view.pay.PaymentPayActivity;
import com.obmebex.lib.payment.wxapi.BaseWXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.concurrent.Callable;

import lib.rmad.app.RmadContext;
import lib.rmad.io.InternalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
    private static final String PHONE = "13800138000";
    /**
     * Set by the failure callback and polled in await conditions, so it is volatile.
     */
    private volatile PaymentResult failure;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RmadContext.setApplication(app);
        RmadContext.setPersistentStorage(new InternalStorage(app));
        PaymentServerStandIn.start();
        // Cleared on each run, so answers put by one test are not seen by the next.
        PaymentServerStandIn.answers.clear();
        PaymentUserManager.getInstance().clearUserId();
        PaymentProductManager.getInstance().clear();
        PaymentManager.getInstance().setChannelId(PaymentManager.DEFAULT_CHANNEL);
        // Only failures are kept; a success is ignored, and each new callback replaces the one
        // from earlier tests.
        PaymentManager.getInstance().setPaymentCallback(new PaymentManager.PaymentCallback() {
            public void onOrderSuccess(PaymentResult result) {
            }

            public void onOrderFailure(PaymentResult result) {
                failure = result;
            }
        });
    }

    /** Runs the main looper until the answer of the stand-in server has arrived. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Each round checks the condition first, then the 10 s limit, then idles the looper and
        // sleeps 10 ms; a condition already true returns without idling.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PaymentLoginActivity login() throws Exception {
        return login(Robolectric.setupActivity(PaymentLoginActivity.class));
    }

    /**
     * Prepares the SMS answer, enters the phone, requests a code and waits until the button shows
     * its countdown text, then enters the code and presses register; waiting for the register
     * outcome is left to each caller.
     */
    private PaymentLoginActivity login(final PaymentLoginActivity activity) throws Exception {
        PaymentServerStandIn.answers.put("/v1.0/users/sms/" + PHONE, "123456");
        ((TextView) activity.findViewById(R.id.txt_phone_number)).setText(PHONE);
        activity.findViewById(R.id.btn_sms_code).performClick();
        await(() -> text(activity, R.id.btn_sms_code).endsWith("秒后重新获取"));
        ((TextView) activity.findViewById(R.id.txt_sms_code)).setText("123456");
        activity.findViewById(R.id.btn_register).performClick();
        return activity;
    }

    @Test
    public void loginWithSmsCodeOpensThePayment() throws Exception {
        // The answer to the account-creation path that this login leads to.
        PaymentServerStandIn.answers.put("/v1.0/users/create/" + PHONE + "/", "login_success");
        final PaymentLoginActivity activity = login();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // finds it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PaymentPayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHONE, PaymentUserManager.getInstance().getUserId());
    }

    @Test
    public void loginScreenLeftWhileRestoringReportsTheRestore() throws Exception {
        PaymentServerStandIn.answers.put("/v1.0/users/create/" + PHONE + "/", "login_success");
        ActivityController<PaymentLoginActivity> screen = Robolectric.buildActivity(PaymentLoginActivity.class,
                new Intent().putExtra(PaymentLoginFragment.ACTION_LOGIN, PaymentLoginFragment.ACTION_RESTORE)).setup();
        login(screen.get());
        await(() -> PHONE.equals(PaymentUserManager.getInstance().getUserId()));
        screen.pause().stop().destroy(); // the purchases not yet fetched (the stand-in has none: the restore fails)
        // The failure arrives after the screen is destroyed, with ERROR_NETWORK as its code.
        await(() -> failure != null);
        assertEquals(PaymentResult.ERROR_NETWORK, failure.getErrorCode());
    }

    @Test
    public void failedLoginRequestShowsTheNetworkError() throws Exception {
        // No answer is put for the create path, so the register request fails.
        final PaymentLoginActivity activity = login();
        await(() -> !text(activity, R.id.error_hint).isEmpty());
        assertEquals(activity.getString(R.string.payment_error_network), text(activity, R.id.error_hint));
    }

    private PaymentPayActivity openPayment() throws Exception {
        // Purchases answer with an empty list, and the products available for channel HUI hold one
        // product whose id matches the one set below.
        PaymentServerStandIn.answers.put("/v1.0/products/purchase/" + PHONE + "/zhstory", "[]");
        PaymentServerStandIn.answers.put("/v1.0/products/available/" + PHONE + "/zhstory/HUI",
                "[{\"productId\":\"one\",\"productName\":\"全部故事\",\"productPrice\":\"12.00\",\"productOriginPrice\":\"18.00\"}]");
        PaymentUserManager.getInstance().setUserId(PHONE);
        PaymentProductManager.getInstance().setAppId("zhstory");
        PaymentManager.getInstance().setProductId("one");
        final PaymentPayActivity activity = Robolectric.setupActivity(PaymentPayActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.listview_pay);
        // The adapter appears only once the product answer has arrived.
        await(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void payScreenListsTheProduct() throws Exception {
        ListView list = (ListView) openPayment().findViewById(R.id.listview_pay);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("全部故事", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("¥12.00", ((TextView) row.findViewById(R.id.price)).getText().toString());
        // Discount 6.00 is the origin price 18.00 minus the price 12.00.
        assertEquals("优惠6.00元", ((TextView) row.findViewById(R.id.discount)).getText().toString());
    }

    @Test
    public void alipayPaymentEndsUnpaid() throws Exception {
        // The order path answers a signed order; the payment must still end in a user-cancel
        // failure.
        PaymentServerStandIn.answers.put("/v1.0/ali/" + PHONE + "/orders", "signed-order");
        openPayment().findViewById(R.id.alipay).performClick();
        await(() -> failure != null);
        assertEquals(PaymentResult.ERROR_USER_CANCEL, failure.getErrorCode());
        assertEquals("已取消支付", failure.getMessage());
    }

    @Test
    public void wechatPaymentWithoutWechatShowsTheHint() throws Exception {
        openPayment().findViewById(R.id.wechat).performClick();
        // A single idle lets the hint dialog be shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("没有安装微信"));
    }

    @Test
    public void wechatCancelledPaymentReportsUserCancel() {
        PaymentManager.getInstance().setWechatAppId("wx-app");
        BaseWXPayEntryActivity activity = Robolectric.setupActivity(BaseWXPayEntryActivity.class);
        BaseResp resp = new BaseResp() {
            public int getType() {
                return ConstantsAPI.COMMAND_PAY_BY_WX;
            }
        };
        // Only the type and the error code are set on the response.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(resp);
        // No looper idle runs, so onResp must report the failure synchronously before the
        // assertion.
        assertEquals(PaymentResult.ERROR_USER_CANCEL, failure.getErrorCode());
        assertTrue(activity.isFinishing());
    }
}
